/*
 * Fills the home screen's icon entries. Each entry shows its title text and a picture whose
 * relative picUrl is joined to a fixed host prefix before loading.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.NewHomeGet;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class NewHomeTenAdapter extends BaseQuickAdapter<NewHomeGet.Icon_tenBean, BaseViewHolder> {

    public NewHomeTenAdapter(@Nullable List<NewHomeGet.Icon_tenBean> data) {
        super(R.layout.item_newhome_ten, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeGet.Icon_tenBean item) {
        helper.setText(R.id.tv_title, item.title);
        // picUrl is appended directly after a prefix that ends in a slash, so it must be a
        // relative path without a leading slash.
        GlideLoader.getInstance().get("http://www.mall.example/" + item.picUrl, (ImageView) helper.getView(R.id.iv_img));
    }
}
