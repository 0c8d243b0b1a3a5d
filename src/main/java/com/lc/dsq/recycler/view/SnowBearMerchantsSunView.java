/*
 * Shows one featured merchant's logo in a single image; no click handler is set here.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.SnowBearMerchantsSunItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * 特色商家Sun
 */
public class SnowBearMerchantsSunView extends AppRecyclerAdapter.ViewHolder<SnowBearMerchantsSunItem>{

    @BoundView(R.id.iv_item)
    private ImageView iv_item;

    public SnowBearMerchantsSunView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

    }

    @Override
    public void load(final int position, final SnowBearMerchantsSunItem item) {
        // Passes object as the loader's first argument, as the other logo-loading holders do.
        GlideLoader.getInstance().get(object, item.logo , iv_item);
    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_merchants_sun;
    }
}
