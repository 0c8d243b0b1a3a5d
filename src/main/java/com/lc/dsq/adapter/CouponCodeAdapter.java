/*
 * Binds CouponCodeItem rows to CouponCodeView holders and carries state set by the host: setUnused
 * stores into type, setUnusedOne stores into expire, and an optional OnItemClickCallBack can be
 * attached. No method here reads these fields or calls the callback.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.CouponCodeItem;
import com.lc.dsq.recycler.view.CouponCodeView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class CouponCodeAdapter extends AppRecyclerAdapter {

    public int type;
    public int expire;
    public OnItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public CouponCodeAdapter(Context context) {
        super(context);
        addItemHolder(CouponCodeItem.class, CouponCodeView.class);
    }

    public void setUnused(int type) {
        this.type = type;
    }

    public void setUnusedOne(int type) {
        this.expire = type;
    }

    /**
     * Callback that receives a coupon code and a mobile number string through onItemGive.
     */
    public interface OnItemClickCallBack {
        void onItemGive(String code, String mobile);
    }
}
