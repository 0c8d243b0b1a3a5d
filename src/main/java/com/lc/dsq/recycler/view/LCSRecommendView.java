/*
 * Shows one recommended dish: its picture, its title and a count such as "12人推荐".
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.LCSRecommendItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * 推荐菜品Item
 */

public class LCSRecommendView extends AppRecyclerAdapter.ViewHolder<LCSRecommendItem> {
    @BoundView(R.id.iv_logo)
    private ImageView iv_logo;
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.tv_like)
    private TextView tv_like;

    public LCSRecommendView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_recommend;
    }

    @Override
    public void load(int position, LCSRecommendItem item) {
        GlideLoader.getInstance().get(object, item.picUrl, iv_logo);
        tv_title.setText(item.title);
        // recommend_num is appended as-is, so 12 becomes "12人推荐".
        tv_like.setText(item.recommend_num + "人推荐");
    }
}
