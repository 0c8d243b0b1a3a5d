/*
 * Shows an invitation image and, when it is tapped, passes the item's swell_info to the owning
 * adapter's callback. This holder reaches the callback through the adapter given to its
 * constructor rather than through an activity.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.SnowBearBeerAdapter;
import com.lc.dsq.recycler.item.SnowBearVouchersItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class SnowBearVouchersView extends AppRecyclerAdapter.ViewHolder<SnowBearVouchersItem> {

    @BoundView(isClick = true,value = R.id.iv_invitation)
    private ImageView iv_invitation;

    private SnowBearBeerAdapter myAdapter;
    public SnowBearVouchersView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        // The adapter passed in must be a SnowBearBeerAdapter, or the cast throws
        // ClassCastException.
        myAdapter = (SnowBearBeerAdapter)adapter;
    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_vouchers;
    }

    @Override
    public void load(int position, final SnowBearVouchersItem item) {
        // item.picUrl is treated as a path relative to a fixed base address.
        GlideLoader.getInstance().get("http://www.shop.example/" + item.picUrl,iv_invitation);
        iv_invitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAdapter.onItemClickCallBack.onClickVouchersHelp(item.swell_info);
            }
        });
    }
}
