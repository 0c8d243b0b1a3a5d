/*
 * Shows a shop's coupons as a horizontal strip, one Coupon per row, and claims a coupon when a
 * logged-in user taps one whose status is "2". One CouponGetCouponGet request object lives on the
 * adapter and is shared by all rows. Each tap fills in its user and coupon ids, then executes it
 * with the tapped Coupon as the tag. On code 200 the callback casts the tag back, marks that
 * coupon "1" and calls notifyDataSetChanged, so the row rebinds in its claimed look.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.conn.CouponGetCouponGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ShopDetailsCouponAdapter extends AppRecyclerAdapter {

    public ShopDetailsCouponAdapter(Context context) {
        super(context);
        addItemHolder(ShopDetailsAdapter.CouponItem.Coupon.class, CouponView.class);
    }

    //领取优惠券
    public CouponGetCouponGet couponGetCouponGet = new CouponGetCouponGet(new AsyCallBack<CouponGetCouponGet.Info>() {
        // The tag is the Coupon passed to execute, so only the tapped coupon is updated. Any code
        // other than 200 leaves it unchanged.
        @Override
        public void onSuccess(String toast, int type, Object tag, CouponGetCouponGet.Info info) throws Exception {
            if (info.code == 200) {
                ShopDetailsAdapter.CouponItem.Coupon coupon = (ShopDetailsAdapter.CouponItem.Coupon) tag;
                coupon.receive_status = "1";
                notifyDataSetChanged();
            }
        }

        // Shows the server's toast for the request through UtilToast.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });


    /**
     * Binds one coupon: price, minimum spend, and either a claim prompt or a claimed label with
     * its own background.
     */
    public static class CouponView extends AppRecyclerAdapter.ViewHolder<ShopDetailsAdapter.CouponItem.Coupon> {

        @BoundView(R.id.shop_details_coupons_background)
        private View background;
        @BoundView(R.id.shop_details_coupons_state)
        private TextView state;
        @BoundView(R.id.shop_details_coupons_price)
        private TextView price;
        @BoundView(R.id.shop_details_coupons_content)
        private TextView content;

        public CouponView(AppRecyclerAdapter adapter, Context context, View parent) {
            super(adapter, context, parent);
        }

        @Override
        public void load(int position, final ShopDetailsAdapter.CouponItem.Coupon coupon) {

            // replace removes every ".00", so "10.00" shows as "10" while "10.50" is left
            // unchanged.
            price.setText(coupon.actual_price.replace(".00", ""));
            // Example: a virtual_price of "99.00" yields the minimum-spend text built around "99".
            content.setText("满" + coupon.virtual_price.replace(".00","") + "可用");


            // Only "2" counts as claimable; any other status, including the "1" set after a
            // successful claim, takes the claimed branch.
            if (coupon.receive_status.equals("2")) {
                state.setText("点\n击\n领\n取");
                background.setBackgroundResource(R.mipmap.sjsy_yhq_03);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                            @Override
                            public void login(String uid) {
                                CouponGetCouponGet couponGetCouponGet = ((ShopDetailsCouponAdapter) adapter).couponGetCouponGet;
                                // The request object is shared, so user_id and coupon_id are
                                // overwritten on each tap. user_id comes from stored preferences,
                                // not from the uid that the login callback receives.
                                couponGetCouponGet.user_id = BaseApplication.BasePreferences.readUid();
                                couponGetCouponGet.coupon_id = coupon.id;
                                // Passing the coupon as the tag lets onSuccess update exactly this
                                // object before the list is refreshed.
                                couponGetCouponGet.execute(context, coupon);
                            }
                        });
                    }
                });
            } else {
                state.setText("已\n领\n取");
                background.setBackgroundResource(R.mipmap.sjsy_yhq2_03);
                // Clearing the listener matters because RecyclerView reuses holders; otherwise a
                // row that once showed a claimable coupon would keep its old click handler.
                itemView.setOnClickListener(null);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_coupons;
        }
    }
}
