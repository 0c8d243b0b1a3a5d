/*
 * Binds one hot-sale picture and passes taps on its layout to the hosting activity's adapter
 * callback, along with the row position and the item. If no callback is registered, the tap does
 * nothing.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dsq.R;
import com.lc.dsq.activity.SnowBearBeerActivity;
import com.lc.dsq.recycler.item.SnowBearHotSaleSunItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * 热销/促销
 */
public class SnowBearHotSaleSunView extends AppRecyclerAdapter.ViewHolder<SnowBearHotSaleSunItem>{

    @BoundView(R.id.iv_item)
    private ImageView iv_item;
    @BoundView(R.id.ll_layout)
    private LinearLayout ll_layout;

    private SnowBearBeerActivity activity;

    public SnowBearHotSaleSunView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

        // The context must be a SnowBearBeerActivity, or this cast throws when the holder is
        // created.
        activity = (SnowBearBeerActivity) context;
    }

    @Override
    public void load(final int position, final SnowBearHotSaleSunItem item) {
        GlideLoader.getInstance().get(object, item.picUrl , iv_item);
        ll_layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The callback is read when the tap happens, so a callback registered after
                // binding is still used.
                if(activity.adapter.onItemClickCallBack != null){
                    activity.adapter.onItemClickCallBack.onClickHostSaleItem(position , item);
                }
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_hot_sale_sun;
    }
}
