/*
 * Shows coupon rows by pairing CouponItem with CouponView. It also holds an OnItemClickCallBack,
 * set through setOnItemClickCallBack, whose onClickItem takes the chosen CouponItem.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.CouponItem;
import com.lc.dsq.recycler.view.CouponView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class ShopCouponAdapter extends AppRecyclerAdapter {
    public OnItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public ShopCouponAdapter(Context context) {
        super(context);
        addItemHolder(CouponItem.class, CouponView.class);
    }

    public interface OnItemClickCallBack {
        void onClickItem(CouponItem couponItem);
    }
}
