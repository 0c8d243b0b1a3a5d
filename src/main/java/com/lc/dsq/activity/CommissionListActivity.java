/*
 * Shows the commission list as three tabs in a ViewPager, each tab a CommissionFragement, with all
 * pages loaded through one shared GetConnissionListPost. initLabel builds the fragments, sends
 * their refresh and load-more callbacks to that request, binds the tabs to the pager and sends the
 * first request. Each request's what value is the tab index times two plus one for load-more. The
 * callbacks use what / 2 to find the fragment and the low bit to choose between replacing and
 * appending. selectIndex and curFragement hold the selected tab and are read whenever a request is
 * built. reflex then sizes each tab view to its text width once layout has run.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.CommissionViewPagerAdapter;
import com.lc.dsq.conn.GetConnissionListPost;
import com.lc.dsq.fragment.CommissionFragement;
import com.lc.dsq.utils.DisplayUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 *  佣金列表
 */
public class CommissionListActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Position of the selected tab, 0 to 2. It sets both the status filter in requestPost and the
     * what value of every request.
     */
    private int selectIndex = 0;

    @BoundView(R.id.tab_commlist)
    private TabLayout tab_commlist;

    @BoundView(R.id.vp_commlist)
    private ViewPager vp_commlist;


    private CommissionViewPagerAdapter pagerAdapter;

    /**
     * Applied by position in initLabel, so it needs at least as many entries as the adapter has
     * pages, or titles[i] throws.
     */
    private String[] titles = {"全部", "预计佣金", "佣金余额"};

    /**
     * Indexed by tab position, so what / 2 in the request callbacks picks the fragment that asked.
     */
    private CommissionFragement[] commissionFragements = new CommissionFragement[3];


    /**
     * Fragment of the selected tab. onLoadMore reads its last response to work out the next page
     * number.
     */
    private CommissionFragement curFragement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commisiion_list);
        setTitleName("佣金列表");
        initLabel();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Creates the three fragments with tab_index 0, 1 and 2, in the same order in the list and the
     * array. It then sets up the tabs and loads page 1 of tab 0.
     */
    public void initLabel() {
        List<CommissionFragement> fragementList = new ArrayList<>();
        CommissionFragement tab1Fragment = new CommissionFragement();
        tab1Fragment.tab_index = 0;
        fragementList.add(tab1Fragment);
        commissionFragements[0] = tab1Fragment;

        CommissionFragement tab2Fragment = new CommissionFragement();
        tab2Fragment.tab_index = 1;
        fragementList.add(tab2Fragment);
        commissionFragements[1] = tab2Fragment;

        CommissionFragement tab3Fragment = new CommissionFragement();
        tab3Fragment.tab_index = 2;
        fragementList.add(tab3Fragment);
        commissionFragements[2] = tab3Fragment;


        // Tab 0 starts selected, which matches the initial selectIndex of 0.
        curFragement = tab1Fragment;

        for (int i = 0; i < commissionFragements.length; i++) {
            // All tabs share one listener and one request object; tab_index is not used, results
            // go to the fragment of the tab selected when the request was sent.
            commissionFragements[i].setOnRefreshListener(new CommissionFragement.onRefreshListener() {
                @Override
                public void onRefresh(int tab_index) {
                    // Refresh goes back to page 1 and passes an even what, so onSuccess replaces
                    // the list.
                    getConnissionListPost.page = 1;
                    getConnissionListPost.execute(selectIndex * 2);
                }

                @Override
                public void onLoadMore(int tab_index) {
                    // The next page comes from the last response, e.g. current_page 2 requests
                    // page 3; with no response yet it requests page 1. An odd what makes onSuccess
                    // append.
                    int curPage = curFragement != null && curFragement.currentInfo != null ? curFragement.currentInfo.current_page : 0;
                    getConnissionListPost.page = curPage + 1;
                    getConnissionListPost.execute(selectIndex * 2 + 1);
                }
            });
        }


        // Pager position i holds the fragment with tab_index i, because the list was filled in
        // that order.
        pagerAdapter = new CommissionViewPagerAdapter(getSupportFragmentManager(), fragementList);
        vp_commlist.setAdapter(pagerAdapter);


        // The tabs are created from the adapter by this call, so getTabAt in the loop below only
        // works after it.
        tab_commlist.setupWithViewPager(vp_commlist);
        tab_commlist.setTabMode(TabLayout.MODE_FIXED);
        //设置Tab之间的分割线
        LinearLayout linearLayout = (LinearLayout) tab_commlist.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        // Insets each divider by 15dp at its top and bottom.
        linearLayout.setDividerPadding(DisplayUtil.dp2px(context, 15));

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tab_commlist.getTabAt(i);
            tab.setText(titles[i]);
        }


        // A tab selection moves the pager, updates selectIndex and curFragement, and reloads page
        // 1 of that tab with its status filter. Reselecting the same tab does nothing.
        tab_commlist.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                vp_commlist.setCurrentItem(tab.getPosition());
                selectIndex = tab.getPosition();

                curFragement = pagerAdapter.getItem(selectIndex);
                requestPost();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs after layout, because reflex posts its work to the TabLayout.
        reflex(tab_commlist);
        // First load for tab 0: status "", page 1, what 0.
        requestPost();
    }

    /**
     * Maps the tab to a status filter: tab 0 sends "", tab 1 sends "0", tab 2 sends "1". It always
     * restarts at page 1 with an even what. For example, tab 2 gives status "1" and what 4, so
     * onSuccess replaces the list of commissionFragements[2].
     */
    public void requestPost() {
        String curStatus = "";
        if (selectIndex == 1) {
            curStatus = "0";
        } else if (selectIndex == 2) {
            curStatus = "1";
        }
        // The status stays on the shared request object, so later refresh and load-more calls keep
        // the filter set here.
        getConnissionListPost.status = curStatus;
        getConnissionListPost.page = 1;
        getConnissionListPost.execute(selectIndex * 2);
    }

    /**
     * Created as a field initializer, so it exists before onCreate calls initLabel. Its page and
     * status fields are shared, mutable state for all three tabs.
     */
    private GetConnissionListPost getConnissionListPost = new GetConnissionListPost(new AsyCallBack<GetConnissionListPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, GetConnissionListPost.Info info) throws Exception {
            // what / 2 is the tab the request was sent for; the response is dropped if that
            // fragment has no adapter yet.
            CommissionFragement target = commissionFragements[what / 2];
            if (target == null || target.adapter == null) {
                return;
            }
            target.currentInfo = info;
            // An even what replaces the list, an odd one appends to it.
            if (what % 2 == 0) {
                target.adapter.setList(info.list);
            } else {
                target.adapter.addList(info.list);
            }

        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // Shows the server's message. The fragment's list is left unchanged.
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Only the requesting fragment's refresh and load-more indicators are stopped.
            CommissionFragement target = commissionFragements[what / 2];
            if (target == null || target.adapter == null) {
                return;
            }
            target.recyclerViewComplete();

        }
    });


    @Override
    public void onClick(View v) {

    }

    /**
     * Replaces the tab's view with the tab_commission_head layout. It sets the title text and uses
     * one of two colours depending on isSelect.
     */
    public void initHeadItem(TabLayout.Tab tab, String name, boolean isSelect) {
        tab.setCustomView(R.layout.tab_commission_head);
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
        textView.setText(name);
        textView.setTextColor(context.getResources().getColor(isSelect ? R.color.f3981c : R.color.s66));
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    /**
     * Shrinks each tab view to the width of its text and puts 20dp margins on both sides, so the
     * indicator is as wide as the text. The loop runs inside the try, so if the mTextView field is
     * missing the stack trace is printed and the remaining tabs are left as they are.
     */
    public void reflex(final TabLayout tabLayout) {
        //线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Despite its name, dp10 holds 20dp converted to pixels. It is used for both
                    // side margins.
                    int dp10 = DisplayUtil.dp2px(tabLayout.getContext(), 20);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab view's width can equal the text width.
                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // Width is 0 when the text has not been laid out yet. measure(0, 0) passes
                        // UNSPECIFIED for both sides and gives the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为20dp  注意这里不能使用Padding 因为线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        // Setting the params again makes the strip lay out with the new width and
                        // margins.
                        tabView.setLayoutParams(params);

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
