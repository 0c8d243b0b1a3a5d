/*
 * Carousel of circle banner items: each page shows the item's picUrl, and a tap opens its link
 * through DsqAdapterUtil.onClickBanner by skip_type and linkUrl.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.dsq.recycler.item.TourismCircleBannerItem;
import com.lc.dsq.utils.DsqAdapterUtil;

/**
 * Banner carousel of the life and tourism circle pages.
 */
public class CycleViewPagerTourismBanner extends CycleViewPager<TourismCircleBannerItem> {

    public CycleViewPagerTourismBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getPicUrl(TourismCircleBannerItem info) {
        return info.picUrl;
    }

    /**
     * Called only when setData received no listener.
     */
    @Override
    protected void onItemClick(TourismCircleBannerItem info) {
        DsqAdapterUtil.onClickBanner(getContext(), info.skip_type, info.linkUrl);
    }
}
