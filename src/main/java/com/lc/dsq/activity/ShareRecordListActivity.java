/*
 * Screen with three tabs of shared coupon records, each tab a fragment with its own list. A single
 * request object serves all the tabs: requestPost sets the status from the selected tab and asks
 * for page 1, and the fragments' refresh and load-more callbacks reuse the same object. The what
 * value of each request carries its routing as tab index times two, plus one for an appended page,
 * and the callbacks decode it to pick the target fragment and to choose between replacing and
 * appending. Selecting a tab moves the pager, records the index and reloads that tab, and after
 * setup a posted task narrows each tab to the width of its title.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ExperienceCouponRecordViewPagerAdapter;
import com.lc.dsq.conn.ExperienceCouponRecordPost;
import com.lc.dsq.fragment.ExperienceCouponRecordFragement;
import com.lc.dsq.utils.DisplayUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Three record tabs share one request object. Each response is written into the fragment of the tab
 * that sent the request.
 */
public class ShareRecordListActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.tab_commlist)
    private TabLayout tab_commlist;
    @BoundView(R.id.vp_commlist)
    private ViewPager vp_commlist;
    private ExperienceCouponRecordViewPagerAdapter pagerAdapter;

    /**
     * Fragment of the selected tab; load-more reads its last reply to work out the next page
     * number.
     */
    private ExperienceCouponRecordFragement curFragement;
    /**
     * Index of the selected tab, from 0 to 2; it sets the status sent and the what value of every
     * request.
     */
    private int selectIndex = 0;
    private String[] titles = new String[]{"未领取", "未激活", "已激活"};
    /**
     * Indexed by tab, so what / 2 in the callbacks maps a reply back to its fragment.
     */
    private ExperienceCouponRecordFragement[] commissionFragements = new ExperienceCouponRecordFragement[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_record_list);
        setTitleName("分享列表");
        initLabel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initLabel() {
        List<ExperienceCouponRecordFragement> list = new ArrayList<>();

        ExperienceCouponRecordFragement curFragement = new ExperienceCouponRecordFragement();
        curFragement.tab_index = 0;
        list.add(curFragement);
        commissionFragements[0] = curFragement;

        curFragement = new ExperienceCouponRecordFragement();
        curFragement.tab_index = 1;
        list.add(curFragement);
        commissionFragements[1] = curFragement;

        curFragement = new ExperienceCouponRecordFragement();
        curFragement.tab_index = 2;
        list.add(curFragement);
        commissionFragements[2] = curFragement;

        this.curFragement = commissionFragements[0];

        for (int i = 0; i < commissionFragements.length; i++) {
            // Each fragment gets its own listener, but both methods use selectIndex rather than
            // the fragment's tab_index or the type argument, so they always act on the selected
            // tab.
            commissionFragements[i].setOnRefreshListener(new ExperienceCouponRecordFragement.onRefreshListener() {
                @Override
                public void onRefresh(int type) {
                    // Refresh always restarts at page 1 with an even what, so the current tab's list is
                    // replaced.
                    getConnissionListPost.page = 1;
                    getConnissionListPost.execute(selectIndex * 2);
                }

                @Override
                public void onLoadMore(int type) {
                    ExperienceCouponRecordFragement current = ShareRecordListActivity.this.curFragement;
                    // With no reply yet the page counts as 0, so load-more asks for page 1; after
                    // page 2 it asks for page 3. The odd what, for example 3 on tab 1, makes the
                    // reply append.
                    int page = ((current == null || current.currentInfo == null) ? 0 : current.currentInfo.current_page);
                    getConnissionListPost.page = page + 1;
                    getConnissionListPost.execute(selectIndex * 2 + 1);
                }
            });
        }


        pagerAdapter = new ExperienceCouponRecordViewPagerAdapter(getSupportFragmentManager(), list);
        vp_commlist.setAdapter(pagerAdapter);
        tab_commlist.setupWithViewPager(vp_commlist);
        tab_commlist.setTabMode(TabLayout.MODE_FIXED);
        // Titles are set after setupWithViewPager because that call builds the tabs from the pager
        // adapter.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tab_commlist.getTabAt(i).setText(titles[i]);
        }


        // curFragement is set before requestPost so the response fills the tab just chosen. A
        // response still pending from the previous tab lands in that previous tab.
        tab_commlist.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_commlist.setCurrentItem(tab.getPosition());
                selectIndex = tab.getPosition();
                ShareRecordListActivity.this.curFragement = pagerAdapter.getItem(selectIndex);
                Log.e("分享列表", selectIndex + "///");
                requestPost();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Tab widths are adjusted and the first load is sent only once the listener is in place;
        // the initial request goes to tab 0 with what 0.
        reflex(tab_commlist);
        requestPost();
    }

    private ExperienceCouponRecordPost getConnissionListPost = new ExperienceCouponRecordPost(new AsyCallBack<ExperienceCouponRecordPost.Info>() {

        @Override
        public void onSuccess(String toast, int what, ExperienceCouponRecordPost.Info info) throws Exception {
            // what / 2 picks the tab and what % 2 picks the mode, so what 4 replaces tab 2's list
            // and what 5 appends to it. A reply is dropped while the target fragment's adapter
            // does not exist yet.
            ExperienceCouponRecordFragement target = commissionFragements[what / 2];
            if (target != null && target.adapter != null) {
                target.currentInfo = info;
                if (what % 2 == 0) {
                    target.adapter.setList(info.list);
                } else {
                    target.adapter.addList(info.list);
                }
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Loading indicators are stopped on the same tab the reply was routed to.
            ExperienceCouponRecordFragement target = commissionFragements[what / 2];
            if (target != null && target.adapter != null) {
                target.recyclerViewComplete();
            }

        }
    });

    public void requestPost() {
        // The tab index maps to the status text, with 0 giving "0", 1 giving "1" and 2 giving "2";
        // any other index falls back to "0".
        String status = "0";
        if (selectIndex == 1) {
            status = "1";
        } else if (selectIndex == 2) {
            status = "2";
        }
        getConnissionListPost.status = status;
        getConnissionListPost.page = 1;
        getConnissionListPost.execute(selectIndex * 2);
    }

    /**
     * Gives a tab a custom title view whose colour depends on whether the tab is selected.
     */
    public void initHeadItem(TabLayout.Tab tab, String name, boolean isSelected) {
        tab.setCustomView(R.layout.tab_commission_head);
        TextView tab_head_title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
        tab_head_title.setText(name);
        tab_head_title.setTextColor(context.getResources().getColor(isSelected ? R.color.ff6400 : R.color.s66));

    }

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The work is posted so that it runs after the TabLayout has been laid out and its tab views
     * have widths.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // dp20 holds 20dp converted to pixels.
                    int dp20 = DisplayUtil.dp2px(tabLayout.getContext(), 20);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // The field is private to the tab view class, so access must be opened
                        // before reading it; if the field is absent, NoSuchFieldException ends the
                        // whole loop and the remaining tabs keep their default sizes.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet; measure(0, 0)
                        // uses unspecified specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为20dp  注意这里不能使用Padding 因为线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp20;
                        params.rightMargin = dp20;
                        tabView.setLayoutParams(params);

                        // setLayoutParams requests a new layout, and invalidate also requests a
                        // redraw of the tab.
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
