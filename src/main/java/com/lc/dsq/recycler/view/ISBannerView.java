/*
 * Binds a carousel banner row. The item's banner list is handed to the advert view, and each click
 * passes the banner's skip type and link to DsqAdapterUtil.onClickBanner, which decides where to
 * go.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.BannerItem;
import com.lc.dsq.recycler.item.ISBannerItem;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.ReuseAdvertView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.pager.Carousel;

public class ISBannerView extends AppRecyclerAdapter.ViewHolder<ISBannerItem> {

    @BoundView(R.id.banner_advert)
    public ReuseAdvertView banner_advert;

    public ISBannerView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_is_banner;
    }

    @Override
    public void load(int position, ISBannerItem item) {

        banner_advert.setItemList(item.list);
        // The listener is set again on each bind, replacing the earlier one, and it uses the
        // holder's context.
        banner_advert.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerItem>() {
            @Override
            public void onCarouselItemClick(BannerItem bannerItem) throws Exception {
                DsqAdapterUtil.onClickBanner(context, bannerItem.skip_type, bannerItem.linkUrl);
            }
        });
    }
}
