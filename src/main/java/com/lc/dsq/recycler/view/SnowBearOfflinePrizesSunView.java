/*
 * Shows the icon and title of one offline prize entry.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.SnowBearOfflinePrizesSunItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * 线下商家抽奖Sun
 */
public class SnowBearOfflinePrizesSunView extends AppRecyclerAdapter.ViewHolder<SnowBearOfflinePrizesSunItem>{

    @BoundView(R.id.iv_icon)
    private ImageView iv_icon;
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.tv_content)
    private TextView tv_content;

    public SnowBearOfflinePrizesSunView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

    }

    @Override
    public void load(int position, final SnowBearOfflinePrizesSunItem item) {
        // The entry is chosen by the holder's own position, so item.items needs at least position
        // + 1 entries. For example, position 4 shows items.get(4), and a shorter list throws
        // IndexOutOfBoundsException.
        SnowBearOfflinePrizesSunItem.OfflinePrizesItem item1 =  item.items.get(position);
        GlideLoader.getInstance().get(item1.picUrl , iv_icon);
        tv_title.setText(item1.title);
    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_offline_prizes_sun;
    }
}
