/*
 * Binds CouponItem rows to CouponView holders and stores the int passed to setUnused in the public
 * type field.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.CouponItem;
import com.lc.dsq.recycler.view.CouponView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class CouponAdapter extends AppRecyclerAdapter {

    public int type;

    public void setUnused(int type) {
        this.type = type;
    }

    public CouponAdapter(Context context) {
        super(context);
        addItemHolder(CouponItem.class, CouponView.class);
    }
}
