package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ItemTitlePagerAdapter;
import com.lc.dsq.fragment.CashValueFragment;
import com.lc.dsq.fragment.CouponFragment;
import com.lc.dsq.fragment.MyStoreValueCardFragment;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券: stored-value cards, voucher value and coupons, one tab each. The "switch_index" extra
 * picks the tab shown first (0 cards by default, 2 coupons). A stored-value card push refreshes
 * the cards.
 */
public class CouponActivity extends BaseActivity {

    @BoundView(R.id.tab_coupon)
    private TabLayout tab_coupon;
    @BoundView(R.id.vp_coupon)
    private ViewPager vp_coupon;

    private MyStoreValueCardFragment storeValueCardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setTitleName("卡券");
        List<AppV4Fragment> fragments = new ArrayList<>();
        fragments.add(storeValueCardFragment = new MyStoreValueCardFragment());
        fragments.add(new CashValueFragment());
        fragments.add(new CouponFragment());
        vp_coupon.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragments, new String[]{"储值卡", "代金值", "优惠券"}));
        vp_coupon.setOffscreenPageLimit(fragments.size());
        tab_coupon.setupWithViewPager(vp_coupon);
        int index = getIntent().getIntExtra("switch_index", 0);
        if (index >= 0 && index < fragments.size()) {
            vp_coupon.setCurrentItem(index);
        }
    }

    /**
     * A push about a stored-value card (type 2) reloads the cards.
     */
    public void pushAction(int type) {
        if (type == 2 && storeValueCardFragment != null && storeValueCardFragment.isAdded()) {
            storeValueCardFragment.pushAction();
        }
    }
}
