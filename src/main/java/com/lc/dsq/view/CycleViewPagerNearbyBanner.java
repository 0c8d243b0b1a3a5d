/*
 * Carousel of nearby-shop header entries: each page shows its picUrl, and a tap sends skip_type
 * and linkUrl to DsqAdapterUtil.onClickBanner.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.dsq.adapter.NearbyShopsAdapter.NearbyShopsHeader;
import com.lc.dsq.utils.DsqAdapterUtil;

/**
 * Banner carousel of the nearby-shops page.
 */
public class CycleViewPagerNearbyBanner extends CycleViewPager<NearbyShopsHeader> {

    public CycleViewPagerNearbyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getPicUrl(NearbyShopsHeader info) {
        return info.picUrl;
    }

    /**
     * Runs only when setData was given no listener.
     */
    @Override
    protected void onItemClick(NearbyShopsHeader info) {
        DsqAdapterUtil.onClickBanner(getContext(), info.skip_type, info.linkUrl);
    }
}
