package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.dsq.utils.DsqAdapterUtil;

/**
 * Carousel of a shop's or good's pictures (addresses) on its detail page; a tap opens the gallery
 * at that picture.
 */
public class CycleTourismCircleDetailBanner extends CycleViewPager<String> {

    public CycleTourismCircleDetailBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getPicUrl(String info) {
        return info;
    }

    @Override
    protected void onItemClick(String info) {
        DsqAdapterUtil.toGallery(getContext(), getInfos(), info);
    }
}
