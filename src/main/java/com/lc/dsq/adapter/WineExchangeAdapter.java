/*
 * Binds WineExchangeGet.DataBean entries to item_wineexchange rows with BaseQuickAdapter. Each row
 * shows the entry's title as the shop name and loads its logo into iv_img through the shared
 * GlideLoader instance.
 */
package com.lc.dsq.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.WineExchangeGet;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class WineExchangeAdapter extends BaseQuickAdapter<WineExchangeGet.DataBean, BaseViewHolder> {
    public WineExchangeAdapter(List<WineExchangeGet.DataBean> data) {
        super(R.layout.item_wineexchange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WineExchangeGet.DataBean item) {
        helper.setText(R.id.tv_shopName, item.title);
        GlideLoader.getInstance().get(item.logo, (ImageView) helper.getView(R.id.iv_img));
    }
}
