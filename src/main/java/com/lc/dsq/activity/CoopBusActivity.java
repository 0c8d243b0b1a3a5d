/*
 * Shows three partner-merchant pages, each a CoopBusFragment, in a ViewPager under a
 * SlidingTabLayout. It can open on a chosen tab named by the "activity" intent extra. The back
 * button closes the screen.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.dsq.R;
import com.lc.dsq.fragment.CoopBusFragment1;
import com.lc.dsq.fragment.CoopBusFragment2;
import com.lc.dsq.fragment.CoopBusFragment3;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;

/**
 *  合作商家
 */
public class CoopBusActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab titles in the same order as the fragments added in initTab.
     */
    private String[] titles = {"一元购商家", "优惠购商家", "套餐商家"};

    @BoundView(R.id.tabLayout)
    private SlidingTabLayout tabLayout;

    @BoundView(R.id.viewPager)
    private ViewPager viewPager;

    private ArrayList<Fragment> fragments;

    @BoundView(isClick = true, value = R.id.iv_back)
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coopbus);
        // The tabs must exist before setCurrentTab is called below, so initTab runs first.
        initTab();
        // "one" opens tab 0, "collage" opens tab 1, and "set_meal" opens tab 2. A missing or other
        // value leaves the pager on its first page.
        String activity = getIntent().getStringExtra("activity");
        if(activity!=null){
            if(activity.equals("one")){
                tabLayout.setCurrentTab(0);
            }else if(activity.equals("collage")){
                tabLayout.setCurrentTab(1);
            }else if(activity.equals("set_meal")){
                tabLayout.setCurrentTab(2);
            }
        }
    }

    private void initTab() {
        fragments = new ArrayList<>();
        fragments.add(new CoopBusFragment1());
        fragments.add(new CoopBusFragment2());
        fragments.add(new CoopBusFragment3());

        // transformPage does nothing, so pages scroll with no extra transform.
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
            }
        });

        // Hands the titles and fragments to the tab layout, which builds the pager's pages from
        // them using this activity.
        tabLayout.setViewPager(viewPager, titles, this, fragments);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
