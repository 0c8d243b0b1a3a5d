/*
 * Binds one logistics record in the personal-center list. The time, info and state strings go
 * straight into their text views, and thumb_img is loaded into the logo view.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.MyCenterLogisticsItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class MyCenterLogisticsView extends AppRecyclerAdapter.ViewHolder<MyCenterLogisticsItem> {

    @BoundView(R.id.tv_logistics_time)
    private TextView tv_logistics_time;

    /**
     * Despite the tv_ prefix, this field is an ImageView, and it receives the thumbnail image.
     */
    @BoundView(R.id.tv_logistics_logo)
    private ImageView tv_logistics_logo;
    @BoundView(R.id.tv_logistics_info)
    private TextView tv_logistics_info;
    @BoundView(R.id.tv_logistics_state)
    private TextView tv_logistics_state;

    public MyCenterLogisticsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, MyCenterLogisticsItem item) {
        // Each text field is written on every bind, so a recycled row is overwritten with the
        // current record.
        tv_logistics_time.setText(item.time);
        GlideLoader.getInstance().get(object,item.thumb_img,tv_logistics_logo);
        tv_logistics_info.setText(item.info);
        tv_logistics_state.setText(item.state);
    }

    @Override
    public int resourceId() {
        return R.layout.item_mycenter_logistics;
    }
}
