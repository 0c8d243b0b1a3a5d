/*
 * Binds the discount block: one top image and three bottom images taken from item.threeItems, with
 * each bottom image opening a product details page through that entry's linkUrl. Bottom images
 * past the list's size are cleared. Their click handlers check the size again when tapped, because
 * each listener reads the item captured at bind time.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.adapter.SnowBearBeerAdapter;
import com.lc.dsq.recycler.item.SnowBearDiscountItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * 热销优惠
 */
public class SnowBearDiscountView extends AppRecyclerAdapter.ViewHolder<SnowBearDiscountItem>{

    @BoundView(R.id.iv_top)
    private ImageView iv_top;
    @BoundView(value = R.id.iv_bottom_1 , isClick = true)
    private ImageView iv_bottom_1;
    @BoundView(value = R.id.iv_bottom_2 , isClick = true)
    private ImageView iv_bottom_2;
    @BoundView(value = R.id.iv_bottom_3 , isClick = true)
    private ImageView iv_bottom_3;

    private SnowBearBeerAdapter adapter;

    public SnowBearDiscountView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

        // Keeps the owning adapter cast to SnowBearBeerAdapter; the cast throws when the holder is
        // built if it is used with any other adapter type.
        this.adapter = (SnowBearBeerAdapter) adapter;
    }

    @Override
    public void load(int position, final SnowBearDiscountItem item) {
        // Uses the two-argument loader form, without the object argument that the other holders
        // pass.
        GlideLoader.getInstance().get(item.middlePicUrl , iv_top);
        // Each bottom image loads only when threeItems has that index. With two entries,
        // iv_bottom_3 is cleared.
        if(item.threeItems.size() > 0){
            GlideLoader.getInstance().get(item.threeItems.get(0).middlethreePicUrl , iv_bottom_1);
        }
        if(item.threeItems.size() > 1){
            GlideLoader.getInstance().get(item.threeItems.get(1).middlethreePicUrl , iv_bottom_2);
        } else {
            iv_bottom_2.setImageDrawable(null);
        }
        if(item.threeItems.size() > 2){
            GlideLoader.getInstance().get(item.threeItems.get(2).middlethreePicUrl , iv_bottom_3);
        } else {
            iv_bottom_3.setImageDrawable(null);
        }
        // Listeners are attached again on every load, so each tap reads the threeItems of the most
        // recently bound item.
        iv_bottom_1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                NormalGoodDetailsActivity.StartActivity(context , item.threeItems.get(0).linkUrl);
            }
        });
        iv_bottom_2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Repeats the bind-time size check, so with a single entry a tap on iv_bottom_2
                // does nothing.
                if(item.threeItems.size() > 1){
                    NormalGoodDetailsActivity.StartActivity(context , item.threeItems.get(1).linkUrl);
                }
            }
        });
        iv_bottom_3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(item.threeItems.size() > 2){
                    NormalGoodDetailsActivity.StartActivity(context , item.threeItems.get(2).linkUrl);
                }
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_discount;
    }
}
