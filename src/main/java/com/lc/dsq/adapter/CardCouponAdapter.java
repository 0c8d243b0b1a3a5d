/*
 * Coupon list with a single CouponView row type and a shared claim request; a 200 answer marks the
 * claimed CouponItem (passed as t) with receive_status "1", redraws the list and asks the shop
 * details screen to refresh for the current user.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.conn.CouponGetCouponGet;
import com.lc.dsq.recycler.item.CouponItem;
import com.lc.dsq.recycler.view.CouponView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class CardCouponAdapter extends AppRecyclerAdapter {

    public CouponGetCouponGet couponGetCouponGet = new CouponGetCouponGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object t, Object o) throws Exception {
            CouponGetCouponGet.Info data = (CouponGetCouponGet.Info) o;
            if (data.code == 200){
                ((CouponItem)t).receive_status = "1";
                CardCouponAdapter.this.notifyDataSetChanged();
                // Any exception from the refresh call is swallowed, so a missing shop details
                // callback does not stop the claim from showing.
                try{
                    ((ShopDetailsActivity.ShopDetailsCallBack)BaseApplication.INSTANCE.getAppCallBack(ShopDetailsActivity.class)).onRefresh(BaseApplication.BasePreferences.readUid());
                }catch (Exception e){

                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });


    public CardCouponAdapter(Context context) {
        super(context);
        addItemHolder(CouponItem.class, CouponView.class);
    }
}
