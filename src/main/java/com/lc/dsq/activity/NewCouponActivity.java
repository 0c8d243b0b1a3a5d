/*
 * Hosts two coupon fragments in R.id.frameLayout and switches between them with two tab TextViews,
 * each kept selected with a highlighted background while its fragment is shown. Both fragments are
 * created once in onCreate and reused on every switch. A third tab opens the coupon rules screen.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.fragment.NewCouponCashCouponFragment;
import com.lc.dsq.fragment.NewCouponVoucherFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.navigation.NavigationManager;
import com.zcx.helper.fragment.navigation.NavigationManagerFactory;

public class NewCouponActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.ll_back)
    private LinearLayout ll_back;

    @BoundView(isClick = true, value = R.id.tv_casecoupon)
    private TextView tv_casecoupon;
    @BoundView(isClick = true, value = R.id.tv_voucher)
    private TextView tv_voucher;
    @BoundView(isClick = true, value = R.id.tv_description)
    private TextView tv_description;
    private NavigationManager manager;
    private NewCouponCashCouponFragment cashCouponFragment;
    private NewCouponVoucherFragment voucherFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_coupon);
        // The manager must exist before any click, since both tab cases call manager.show.
        manager = NavigationManagerFactory.createV4(this, R.id.frameLayout);
        cashCouponFragment = new NewCouponCashCouponFragment();
        voucherFragment = new NewCouponVoucherFragment();
        // The cash tab starts selected because its fragment is shown first. Its highlighted
        // background is applied only on a later tap.
        tv_casecoupon.setSelected(true);
        manager.show(cashCouponFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_casecoupon:
                manager.show(cashCouponFragment);
                tv_casecoupon.setSelected(true);
                tv_voucher.setSelected(false);
                tv_casecoupon.setBackgroundResource(R.drawable.shape_new_coupon_onebac);
                // Resource id 0 removes the background, which clears the highlight from the other
                // tab.
                tv_voucher.setBackgroundResource(0);
                break;
            case R.id.tv_voucher:
                manager.show(voucherFragment);
                tv_voucher.setSelected(true);
                tv_casecoupon.setSelected(false);
                tv_voucher.setBackgroundResource(R.drawable.shape_new_coupon_onebac);
                tv_casecoupon.setBackgroundResource(0);
                break;
            case R.id.tv_description:
                startActivity(new Intent(this,CouponRegulationsActivity.class));
                break;
        }
    }
}
