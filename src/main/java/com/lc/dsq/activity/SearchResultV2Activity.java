/*
 * Shows search results on two pages of a NoScrollViewPager, with shops first and goods second,
 * under the keyword passed in the intent. The two header labels act as tabs. A tap on a label
 * switches the page, and both label taps and page changes mark the active label at 18sp and the
 * other at 16sp. Tapping the search text or the back area closes the activity and returns to the
 * caller. Activity results are handed to the shop page fragment.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lc.dsq.R;
import com.lc.dsq.fragment.SearchGoodsFragment;
import com.lc.dsq.fragment.SearchShopsFragment;
import com.lc.dsq.view.NoScrollViewPager;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultV2Activity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.search_view)
    TextView search_view;
    @BoundView(isClick = true, value = R.id.ll_back)
    LinearLayout ll_back;
    @BoundView(R.id.vp_search)
    NoScrollViewPager viewPager;
    @BoundView(isClick = true, value = R.id.tv_shops)
    TextView tv_shops;
    @BoundView(isClick = true,value = R.id.tv_goods)
    TextView tv_goods;

    private String type_id="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_search_result_v2);
        //强制隐藏键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // These sizes match page 0, which is selected below.
        tv_shops.setTextSize(18);
        tv_goods.setTextSize(16);
        //获取跳转的关键字,上面的搜索框显示
        String searchResult = getIntent().getStringExtra("searchResult");
        search_view.setText(searchResult);

        // type_id stays an empty string when the extra is absent.
        if (getIntent().getStringExtra("type_id")!=null){
            type_id = getIntent().getStringExtra("type_id");
        }
        initData();
    }

    private void initData() {
        //点击上面的搜索框,销毁当前activity返回上个页面
        search_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list must be filled before the adapter is set, because getItem reads from it by
        // position: 0 is shops and 1 is goods.
        list = new ArrayList<>();

        searchShopsFragment = new SearchShopsFragment();
        searchGoodsFragment = new SearchGoodsFragment();
        list.add(searchShopsFragment);
        list.add(searchGoodsFragment);

        TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int postion, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_shops.setTextSize(18);
                    tv_goods.setTextSize(16);
                } else {
                    tv_shops.setTextSize(16);
                    tv_goods.setTextSize(18);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private List<Fragment> list;
    private SearchShopsFragment searchShopsFragment;
    private SearchGoodsFragment searchGoodsFragment;

    /**
     * Serves the two prepared fragments by position from list.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match the two fragments added to list.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each title is just the page index as text, "0" or "1".
            return position + "";
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_shops:
                tv_shops.setTextSize(18);
                tv_goods.setTextSize(16);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_goods:
                tv_shops.setTextSize(16);
                tv_goods.setTextSize(18);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the shop page receives the result; the goods fragment does not.
        searchShopsFragment.onActivityResult(requestCode, resultCode, data);
    }
}
