/*
 * Shows the user's gift vouchers in five tabs (not redeemed, redemption records, gifted, expired,
 * refunds and after-sales) in a ViewPager driven by a SlidingTabLayout. The back icon closes the
 * screen, and the explain icon opens a rules dialog with the voucher description saved in
 * preferences.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.dialog.RulesDialog;
import com.lc.dsq.fragment.GiftVoucherFragment1;
import com.lc.dsq.fragment.GiftVoucherFragment2;
import com.lc.dsq.fragment.GiftVoucherFragment3;
import com.lc.dsq.fragment.GiftVoucherFragment4;
import com.lc.dsq.fragment.GiftVoucherFragment5;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;

public class GiftVoucherActivity extends BaseActivity implements View.OnClickListener{

    @BoundView(value = R.id.iv_back, isClick = true)
    private ImageView iv_back;
    @BoundView(R.id.tabLayout)
    private SlidingTabLayout tabLayout;

    @BoundView(value = R.id.tv_explain, isClick = true)
    private ImageView tv_explain;


    @BoundView(R.id.viewPager)
    private ViewPager viewPager;

    private ArrayList<Fragment> fragments;

    /**
     * The order must match the fragments added in initTab, since titles and pages are paired by
     * index.
     */
    private String[] titles=new String[]{"未兑换","兑换记录","已赠送","已过期","退款售后"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftvoucher);
         initTab();
    }

    private void initTab(){



        // Index 0 is the first tab and index 4 the last; the tab layout pairs each fragment with
        // the title at the same index.
        fragments=new ArrayList<>();
        fragments.add(new GiftVoucherFragment1());
        fragments.add(new GiftVoucherFragment2());
        fragments.add(new GiftVoucherFragment3());
        fragments.add(new GiftVoucherFragment4());
        fragments.add(new GiftVoucherFragment5());
        // The transformer leaves each page unchanged during a swipe.
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {

            }
        });



        // The pager, titles, host activity and fragments all go to the tab layout, which sets up
        // the paging for these five tabs.
        tabLayout.setViewPager(viewPager,titles,this, fragments);

    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_explain:
                // The rules text is read from preferences each time the dialog opens, so it shows
                // whatever was saved most recently.
                RulesDialog rulesDialog=new RulesDialog(context, BaseApplication.BasePreferences.readVoucherDesc(),"");
                rulesDialog.show();

                break;

        }
    }
}
