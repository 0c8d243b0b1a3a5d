/*
 * Shows lottery prizes with a title, a description and an image loaded from the full `picUrl` on
 * each bean.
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

public class NewSnowBear2Adapter extends BaseQuickAdapter<NewSnowBearPost.LotteryBean, BaseViewHolder> {
    public NewSnowBear2Adapter(@Nullable List<NewSnowBearPost.LotteryBean> data) {
        super(R.layout.item_snow_bear_prize_sun, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSnowBearPost.LotteryBean item) {
        // The title and description text are set before the image load is started.
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.description);
        GlideLoader.getInstance().get(item.picUrl, (ImageView) helper.getView(R.id.iv_icon));
    }
}
