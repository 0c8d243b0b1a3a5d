/*
 * Binds each shop entry from the new-home data to a single image loaded from a fixed host prefix
 * plus left_img. Tapping that image passes the adapter's mContext, the entry's skip_type and its
 * linkUrl to DsqAdapterUtil.onClickBanner.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.NewHomeGet;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class HotShopAdapter extends BaseQuickAdapter<NewHomeGet.ShopBean, BaseViewHolder> {
    public HotShopAdapter(@Nullable List<NewHomeGet.ShopBean> data) {
        // The row layout is fixed here, and the data list may be null as the annotation allows.
        super(R.layout.item_newhome_hotshop, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final NewHomeGet.ShopBean item) {
        GlideLoader.getInstance().get("http://www.shop.example/" + item.left_img, (ImageView) holder.getView(R.id.iv_left));
        // The listener is set again on every bind, so a recycled image always routes to the entry
        // it now shows.
        holder.getView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DsqAdapterUtil.onClickBanner(mContext, item.skip_type, item.linkUrl);
            }
        });
    }
}
