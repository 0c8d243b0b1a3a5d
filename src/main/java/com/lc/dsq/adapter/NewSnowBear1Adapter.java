/*
 * Shows activation prizes as images only, each loaded from the prize's `picUrl` into the row's
 * icon.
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

public class NewSnowBear1Adapter extends BaseQuickAdapter<NewSnowBearPost.ActivatePrizesBean, BaseViewHolder> {
    public NewSnowBear1Adapter(@Nullable List<NewSnowBearPost.ActivatePrizesBean> data) {
        super(R.layout.item_snow_beer_underline, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSnowBearPost.ActivatePrizesBean item) {
        // The URL is used as it is, with no host prefix added, unlike some other adapters here.
        GlideLoader.getInstance().get(item.picUrl, (ImageView) helper.getView(R.id.iv_icon));
    }
}
