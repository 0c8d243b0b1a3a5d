/*
 * Carousel of mall banners: each page loads the banner's picUrl, and a tap passes its skip_type
 * and linkUrl to DsqAdapterUtil.onClickBanner.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.dsq.adapter.MailDetailsAdapter.Banner;
import com.lc.dsq.utils.DsqAdapterUtil;

/**
 * Mall banner carousel.
 */
public class CycleViewPagerBanner extends CycleViewPager<Banner> {

    public CycleViewPagerBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getPicUrl(Banner info) {
        return info.picUrl;
    }

    /**
     * Runs only when setData got no listener.
     */
    @Override
    protected void onItemClick(Banner info) {
        DsqAdapterUtil.onClickBanner(getContext(), info.skip_type, info.linkUrl);
    }
}
