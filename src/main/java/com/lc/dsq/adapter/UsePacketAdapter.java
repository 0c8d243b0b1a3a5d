/*
 * Recycler adapter that maps CouponItem entries to CouponView, registering the pairing once when
 * it is built.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.CouponItem;
import com.lc.dsq.recycler.view.CouponView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class UsePacketAdapter extends AppRecyclerAdapter {
    public UsePacketAdapter(Context context) {
        super(context);
        addItemHolder(CouponItem.class, CouponView.class);
    }
}
