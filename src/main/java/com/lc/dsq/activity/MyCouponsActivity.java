/*
 * Shows the user's subsidy coupons in three tabs backed by a ViewPager and lets the user pick
 * coupons for quick payout. Selecting a tab sets selectIndex and curFragement and calls
 * requestPost, which turns the tab into a status code and fetches page 1 with MyCouponsPost.
 * Responses fill curFragement's adapter and are also collected in myCouponsItemList.
 * MemberQuickQuotaPost keeps the quota total and sets showQuick on the collected items. When the
 * total is not "0", the quick-arrive button sets showQuick and show on every item and shows
 * confirm and cancel; confirm sends the selected ids through FreeCouponQuotaPost, then the status
 * "2" list reloads.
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
import com.lc.dsq.adapter.MyCouponsListAdapter;
import com.lc.dsq.adapter.MyCouponsViewPagerAdapter;
import com.lc.dsq.conn.FreeCouponQuotaPost;
import com.lc.dsq.conn.MemberQuickQuotaPost;
import com.lc.dsq.conn.MyCouponsPost;
import com.lc.dsq.fragment.MyCouponsFragement;
import com.lc.dsq.utils.DisplayUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyCouponsActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.tab_commlist)
    private TabLayout tab_commlist;
    @BoundView(R.id.vp_commlist)
    private ViewPager vp_commlist;
    @BoundView(R.id.tv_quick_quota)
    private TextView tv_quick_quota;
    /**
     * Confirm and cancel row, shown only while quick-payout selection is active.
     */
    @BoundView(R.id.ll_quick_arrive_confrim_cancle)
    private LinearLayout ll_quick_arrive_confrim_cancle;
    @BoundView(R.id.ll_quick_quota)
    private LinearLayout ll_quick_quota;
    @BoundView(isClick = true, value = R.id.tv_quick_cancle)
    private TextView tv_quick_cancle;
    @BoundView(isClick = true, value = R.id.tv_quick_confrim)
    private TextView tv_quick_confrim;
    @BoundView(isClick = true, value = R.id.tv_quick_arrive)
    private TextView tv_quick_arrive;  //快速到账
    private MyCouponsViewPagerAdapter pagerAdapter;
    /**
     * Items of the current tab across all loaded pages, in load order; their showQuick, show and
     * select flags drive the quick-payout view. The list is cleared on tab change, refresh, cancel
     * and a successful payout.
     */
    public List<MyCouponsListAdapter.MyCouponsItem> myCouponsItemList = new ArrayList<>();
    public List<MyCouponsListAdapter.MyCouponsItem> myCouponsItemListNone = new ArrayList<>();
    /**
     * Tab 1 is the start tab, so the first list requested has status "2".
     */
    private int selectIndex = 1;
    private String[] titles = {"未激活", "已激活", "已发放"};
    /**
     * Indexed by tab_index, 0 to 2, in the same order as titles.
     */
    private MyCouponsFragement[] commissionFragements = new MyCouponsFragement[3];
    /**
     * Fragment that list responses and the load-more check act on; it follows the selected tab.
     */
    private MyCouponsFragement curFragement;
/**
 * Quota total from the latest quota response; it is null until one arrives, and until then the
 * quick-arrive button does nothing.
 */
private String total;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        setTitleName("我的补贴券");
        initLabel();
        memberQuickQuotaPost.execute();//获取快速额度
        tv_quick_arrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (total == null) {
                    return;
                }
                // With a total of "0", the items lose the quick flag and QuickArriveActivity
                // opens. Otherwise every loaded item gets showQuick and show set to "1", the shown
                // list redraws, and the button gives way to the confirm and cancel row.
                if (total.equals("0")){
                    for (int i = 0; i < myCouponsItemList.size(); i++) {
                        myCouponsItemList.get(i).showQuick="0";
                    }
                    startVerifyActivity(QuickArriveActivity.class);
                }else {
                    for (int i = 0; i < myCouponsItemList.size(); i++) {
                        myCouponsItemList.get(i).showQuick="1";
                    }
                    for (int i = 0; i < myCouponsItemList.size(); i++) {
                        myCouponsItemList.get(i).show="1";
                    }
                    curFragement.adapter.notifyDataSetChanged();
                    ll_quick_arrive_confrim_cancle.setVisibility(View.VISIBLE);
                    tv_quick_arrive.setVisibility(View.GONE);
                }

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the quota each time the screen returns to the front, for example when coming
        // back from QuickArriveActivity.
        memberQuickQuotaPost.execute();
    }
    private MemberQuickQuotaPost memberQuickQuotaPost=new MemberQuickQuotaPost(new AsyCallBack<MemberQuickQuotaPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberQuickQuotaPost.Info info) throws Exception {
            Log.e("获得额度",info.total);
            Log.e("获得额度",info.quota);
            // Kept for the quick-arrive button, which branches on the same "0" test.
            total=info.total;
            if (info.total.equals("0")){
                ll_quick_quota.setVisibility(View.GONE);
                for (int i = 0; i < myCouponsItemList.size(); i++) {
                    myCouponsItemList.get(i).showQuick="0";
                }
            }else {
                ll_quick_quota.setVisibility(View.VISIBLE);
                // For total "500" and quota "200" this reads "本月快速到账额度500/剩余额度200".
                tv_quick_quota.setText("本月快速到账额度"+info.total+"/"+"剩余额度"+info.quota);
                for (int i = 0; i < myCouponsItemList.size(); i++) {
                    myCouponsItemList.get(i).showQuick="1";
                }
                // Redraws only when the current fragment already has an adapter.
                if (curFragement.adapter != null) {
                    curFragement.adapter.notifyDataSetChanged();
                }

            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });

    public void initLabel() {
        // The local list shadows the array field. The pager adapter gets the list while the
        // listener loop below uses the array, and both hold the same three fragments.
        List<MyCouponsFragement> commissionFragements = new ArrayList<>();

        MyCouponsFragement lookBuyFragement = new MyCouponsFragement();
        lookBuyFragement.tab_index = 0;
        commissionFragements.add(lookBuyFragement);
        this.commissionFragements[0] = lookBuyFragement;
        //2
        MyCouponsFragement lookAuthenticationFragement = new MyCouponsFragement();
        lookAuthenticationFragement.tab_index = 1;
        commissionFragements.add(lookAuthenticationFragement);
        this.commissionFragements[1] = lookAuthenticationFragement;
        //3
        MyCouponsFragement lookAuthenticationRefuseFragement = new MyCouponsFragement();
        lookAuthenticationRefuseFragement.tab_index = 2;
        commissionFragements.add(lookAuthenticationRefuseFragement);
        this.commissionFragements[2] = lookAuthenticationRefuseFragement;

        // Gives the callbacks a target before any tab is selected; onTabSelected replaces it.
        curFragement = lookBuyFragement;
        for (int i = 0; i < this.commissionFragements.length; i++) {
            // One listener serves all three fragments and ignores tab_index, always working on
            // curFragement and the status last set.
            this.commissionFragements[i].setOnRefreshListener(new MyCouponsFragement.onRefreshListener() {
                @Override
                public void onRefresh(int tab_index) {
                    // Refresh restarts at page 1 with code 0 so the adapter list is replaced. It
                    // also clears the collected items to match and re-reads the quota.
                    getConnissionListPost.page = 1;
                    page=1;
                    myCouponsItemList.clear();
                    getConnissionListPost.execute(0);
                    memberQuickQuotaPost.execute();
                }

                @Override
                public void onLoadMore(int tab_index) {
                    Log.e("加载更多我的补贴",tab_index+"//"+(curFragement != null && curFragement.currentInfo != null ? curFragement.currentInfo.list.size() : 0));
                    // page advances before the check. Another page is fetched with code 1, which
                    // appends, only if the last response held exactly 5 items; for example, 5
                    // items on page 1 requests page 2, while 3 items just ends the indicator.
                    page++;
                    if (curFragement != null && curFragement.currentInfo != null && curFragement.currentInfo.list.size() == 5) {
                        getConnissionListPost.page = page;
                        getConnissionListPost.execute(1);
                    } else {
                        curFragement.recyclerViewComplete();
                    }
                }
            });
        }
        pagerAdapter = new MyCouponsViewPagerAdapter(getSupportFragmentManager(), commissionFragements);
        vp_commlist.setAdapter(pagerAdapter);
        tab_commlist.setupWithViewPager(vp_commlist);
        tab_commlist.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager creates the tabs from the pager adapter, and their text is then set
        // from titles by position.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tab_commlist.getTabAt(i).setText(titles[i]);
        }
        // Tab clicks and the initial select below both land here. The pager follows, curFragement
        // is taken from pagerAdapter.getItem for the new position, the collected items are dropped
        // and page 1 of the new status is requested.
        tab_commlist.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_commlist.setCurrentItem(tab.getPosition());
                selectIndex = tab.getPosition();
                curFragement = pagerAdapter.getItem(selectIndex);
                Log.e("我的补贴券", selectIndex + "///");
                myCouponsItemList.clear();
               requestPost();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Selecting tab 1 goes through onTabSelected, so curFragement and the list follow it, and
        // its requestPost is the first load.
        tab_commlist.getTabAt(selectIndex).select();
        // Resizes each tab to its text once the layout has run; see reflex.
        reflex(tab_commlist);
    }

    /**
     * Maps the tab to the request status: 0 to "1", 1 to "2" and 2 to "3". It shows the
     * quick-arrive button only on tab 1 and always hides the confirm and cancel row, which leaves
     * selection mode. Both page counters restart at 1 before the request.
     */
    public void requestPost() {
        String status = "";
        if (selectIndex == 1) {
            status = "2";
            tv_quick_arrive.setVisibility(View.VISIBLE);
        } else if (selectIndex == 2) {
            tv_quick_arrive.setVisibility(View.GONE);
            status = "3";
        }else if (selectIndex == 0) {
            status = "1";
            tv_quick_arrive.setVisibility(View.GONE);
        }
        ll_quick_arrive_confrim_cancle.setVisibility(View.GONE);
        getConnissionListPost.status = status;
        getConnissionListPost.page = 1;
        page = 1;
        getConnissionListPost.execute();
    }

    public void initHeadItem(TabLayout.Tab tab, String des, boolean isRed) {
        tab.setCustomView(R.layout.tab_commission_head);
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
        textView.setText(des);
        int color = isRed ? R.color.ff6400 : R.color.s66;
        textView.setTextColor(context.getResources().getColor(color));
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    /**
     * Results are dropped when curFragement or its adapter is missing, and in that case
     * myCouponsItemList is not updated either.
     */
    private MyCouponsPost getConnissionListPost = new MyCouponsPost(new AsyCallBack<MyCouponsPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, MyCouponsPost.Info info) throws Exception {
            Log.e("我的补贴", what + "/////");
            if (null != curFragement && null != curFragement.adapter) {
                // Stored so onLoadMore can count the items of the last page.
                curFragement.currentInfo = info;
                if (what == 0) {
                    curFragement.adapter.setList((List) info.list);
                } else {
                    curFragement.adapter.addList((List) info.list);
                }
                // Collected after the adapter update, so the list keeps every page shown in the
                // current tab.
                myCouponsItemList.addAll(info.list);
                Log.e("我的补贴", myCouponsItemList.size() + "/////");
           }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            if (null != curFragement && null != curFragement.adapter) {
                curFragement.recyclerViewComplete();
            }
        }
    });
    /**
     * Next page number for load-more, copied into getConnissionListPost.page; every reset path
     * sets both to 1 together.
     */
    private int page = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quick_cancle:
                // Cancel leaves selection mode and reloads page 1 of status "2", the only tab
                // where the quick-arrive button is shown, and reloads the quota too.
                tv_quick_arrive.setVisibility(View.VISIBLE);
                ll_quick_arrive_confrim_cancle.setVisibility(View.GONE);
                getConnissionListPost.status ="2";
                getConnissionListPost.page = 1;
                page = 1;
                myCouponsItemList.clear();
                getConnissionListPost.execute();
                memberQuickQuotaPost.execute();
                break;
            case R.id.tv_quick_confrim:
                StringBuffer stringBuffer = new StringBuffer();
                // Joins the ids of items whose select is "1", e.g. 31 and 40 give "31,40," which
                // is cut to "31,40". With none selected the buffer stays empty and no request is
                // sent.
                for (int i = 0; i < myCouponsItemList.size(); i++) {
                    if (myCouponsItemList.get(i).select.equals("1")){
                        Log.e("选中的id为",myCouponsItemList.get(i).id+"///"+i);
                     stringBuffer.append(myCouponsItemList.get(i).id + ",");
                    }
                }
                if (stringBuffer.length() > 1) {
                        freeCouponQuotaPost.coupon_ids=stringBuffer.substring(0, stringBuffer.length() - 1);
                        freeCouponQuotaPost.execute();
                }
                break;
        }
    }
    private FreeCouponQuotaPost freeCouponQuotaPost=new FreeCouponQuotaPost(new AsyCallBack<FreeCouponQuotaPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, FreeCouponQuotaPost.Info info) throws Exception {
            // After a payout the same reload as cancel runs, so the list and quota show the new
            // state and selection mode closes.
            getConnissionListPost.status = "2";
            getConnissionListPost.page = 1;
            page = 1;
            myCouponsItemList.clear();
            getConnissionListPost.execute();
            memberQuickQuotaPost.execute();
            tv_quick_arrive.setVisibility(View.VISIBLE);
            ll_quick_arrive_confrim_cancle.setVisibility(View.GONE);
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            super.onFail(toast, what);
            UtilToast.show(toast);
        }
    });
    /**
     * Posted to the TabLayout so it runs after the tabs have been laid out; the strip holding the
     * tab views is taken as its first child. A missing or unreadable mTextView field stops the
     * loop and is only printed.
     */
    public void reflex(final TabLayout tabLayout) {
        //线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // dp10 holds 20 dp converted to pixels and is used for each side margin.
                    int dp10 = DisplayUtil.dp2px(tabLayout.getContext(), 20);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Before layout the width is 0, so the text is measured with an
                        // unspecified size instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为20dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // A tab whose text is 120 px wide gets width 120 plus the two margins,
                        // with its padding already cleared above.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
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
