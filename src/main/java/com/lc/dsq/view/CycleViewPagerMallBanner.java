/*
 * Carousel of mall header entries: each page shows the entry's picUrl, and a tap hands skip_type
 * and linkUrl to DsqAdapterUtil.onClickBanner to open the link.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.dsq.adapter.GotoShoppingMallAdapter.GotoShoppingMallHeader;
import com.lc.dsq.utils.DsqAdapterUtil;

/**
 * Banner carousel of the go-to-the-mall page.
 */
public class CycleViewPagerMallBanner extends CycleViewPager<GotoShoppingMallHeader> {

    public CycleViewPagerMallBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getPicUrl(GotoShoppingMallHeader info) {
        return info.picUrl;
    }

    /**
     * Called only when setData received no listener.
     */
    @Override
    protected void onItemClick(GotoShoppingMallHeader info) {
        DsqAdapterUtil.onClickBanner(getContext(), info.skip_type, info.linkUrl);
    }
}
