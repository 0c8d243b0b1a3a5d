/*
 * Binds one prize showcase row: GlideLoader loads the image at item.picUrl into the icon, and the
 * title and description fill the two text views, with no click handling or state of its own.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.SnowBearPrizeSunItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class SnowBearPrizeSunView extends AppRecyclerAdapter.ViewHolder<SnowBearPrizeSunItem> {

    @BoundView(R.id.iv_icon)
    private ImageView iv_icon;

    @BoundView(R.id.tv_title)
    private TextView tv_title;

    @BoundView(R.id.tv_content)
    private TextView tv_content;
    public SnowBearPrizeSunView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_prize_sun;
    }

    @Override
    public void load(int position, SnowBearPrizeSunItem item) {

        GlideLoader.getInstance().get(object,item.picUrl,iv_icon);
        tv_title.setText(item.title);
        tv_content.setText(item.description);

    }
}
