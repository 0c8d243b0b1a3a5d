/*
 * Carousel of subsidy zone entries on CycleViewPager: each page shows the entry's picUrl, and a
 * tap opens its link through DsqAdapterUtil.onClickBanner by skip_type and linkUrl.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.dsq.adapter.HuiminSubsidiesZoneHeaderAdapter.HuiminSubsidiesZone;
import com.lc.dsq.utils.DsqAdapterUtil;

/**
 * Banner carousel of the subsidy zone.
 */
public class CycleViewPagerHuiminsubsidiesBanner extends CycleViewPager<HuiminSubsidiesZone> {

    public CycleViewPagerHuiminsubsidiesBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getPicUrl(HuiminSubsidiesZone info) {
        return info.picUrl;
    }

    /**
     * Used only when setData was given no listener of its own.
     */
    @Override
    protected void onItemClick(HuiminSubsidiesZone info) {
        DsqAdapterUtil.onClickBanner(getContext(), info.skip_type, info.linkUrl);
    }
}
