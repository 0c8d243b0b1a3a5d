/*
 * Lists coupons by pairing CouponItem with CouponView. It also keeps a public int type, which is 0
 * until setUnused stores a value.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.CouponItem;
import com.lc.dsq.recycler.view.CouponView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class RedPacketAdapter extends AppRecyclerAdapter {

    public int type;

    public RedPacketAdapter(Context context) {
        super(context);
        addItemHolder(CouponItem.class, CouponView.class);
    }

    public void setUnused(int type){
        this.type = type;
    }

}
