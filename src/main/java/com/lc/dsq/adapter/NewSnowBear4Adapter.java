/*
 * Shows hot-sale entries as one image each, loaded from the bean's full `picUrl` into `iv_item`.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.NewSnowBearPost;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class NewSnowBear4Adapter extends BaseQuickAdapter<NewSnowBearPost.HotSaleBean, BaseViewHolder> {
    public NewSnowBear4Adapter(@Nullable List<NewSnowBearPost.HotSaleBean> data) {
        super(R.layout.item_snow_bear_hot_sale_sun, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSnowBearPost.HotSaleBean item) {
        // Only the image is bound. No text or click handling is set for this row layout.
        GlideLoader.getInstance().get( item.picUrl, (ImageView) helper.getView(R.id.iv_item));
    }
}
