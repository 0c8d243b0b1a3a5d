/*
 * Shows the user's subsidy coupons in two tabs, one fragment per tab, all fed by a single shared
 * MyCouponsPost request whose status and page fields are reset before each load. Tab changes,
 * fragment refresh and load-more callbacks, and the quick-arrival buttons all drive that one
 * request. Responses land in whichever fragment curFragement points at and are also appended to
 * myCouponsItemList, which the quick-arrival flow scans. A quota request sets total, which gates
 * the quick-arrival button. initLabel must run before the quota response arrives, because that
 * response reads curFragement.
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

public class MyCouponsV2Activity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.tab_commlist)
    private TabLayout tab_commlist;
    @BoundView(R.id.vp_commlist)
    private ViewPager vp_commlist;
    @BoundView(R.id.tv_quick_quota)
    private TextView tv_quick_quota;
    //快速到账按钮
    @BoundView(isClick = true, value = R.id.tv_quick_arrive)
    private TextView tv_quick_arrive;
    //确认和取消按钮
    @BoundView(isClick = true, value = R.id.tv_quick_confrim)
    private TextView tv_quick_confrim;
    @BoundView(isClick = true, value = R.id.tv_quick_cancle)
    private TextView tv_quick_cancle;
    @BoundView(R.id.ll_quick_quota)
    private LinearLayout ll_quick_quota;
    //取消确认按钮
    @BoundView(R.id.ll_quick_arrive_confrim_cancle)
    private LinearLayout ll_quick_arrive_confrim_cancle;

    private MyCouponsViewPagerAdapter pagerAdapter;

    /**
     * Items of the visible tab, accumulated page by page; it is cleared before every first-page
     * load (tab change, refresh, cancel, successful submit), since the list response only appends
     * to it.
     */
    public List<MyCouponsListAdapter.MyCouponsItem> myCouponsItemList = new ArrayList<>();
    public List<MyCouponsListAdapter.MyCouponsItem> myCouponsItemListNone = new ArrayList<>();

    private int selectIndex = 1;
    private String[] titles = {"新人福利券", "已发放"};

    private MyCouponsFragement curFragement;

    /**
     * Sized from titles, so each title has exactly one fragment slot; initLabel fills both.
     */
    private MyCouponsFragement[] commissionFragements = new MyCouponsFragement[titles.length];

    /**
     * Null until the first quota response succeeds; it then holds the server's total quota as a
     * string, compared against "0".
     */
    private String total;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_coupons_v2);
        setTitleName("我的补贴券");
        initLabel();
        memberQuickQuotaPost.execute();
        tv_quick_arrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // total is set only by the quota response, so the tap does nothing until that
                // request has succeeded. "0" means no quota: hide the checkboxes and open the
                // purchase flow. Otherwise show checkboxes on every loaded item.
                if (total == null) {
                    return;
                }
                if (total.equals("0")) {
                    for (int i = 0; i < myCouponsItemList.size(); i++) {
                        myCouponsItemList.get(i).showQuick = "0";
                    }
                    startVerifyActivity(QuickArriveActivity.class);
                } else {
                    for (int i = 0; i < myCouponsItemList.size(); i++) {
                        myCouponsItemList.get(i).showQuick = "1";
                    }
                    for (int i = 0; i < myCouponsItemList.size(); i++) {
                        myCouponsItemList.get(i).show = "1";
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
        // onResume also follows onCreate, so the quota is requested twice on first start; it is
        // re-read again on return from another screen, such as QuickArriveActivity.
        memberQuickQuotaPost.execute();
    }

    /**
     * 查快速到账额度 接口
     */
    private MemberQuickQuotaPost memberQuickQuotaPost = new MemberQuickQuotaPost(new AsyCallBack<MemberQuickQuotaPost.Info>() {

        @Override
        public void onSuccess(String toast, int what, MemberQuickQuotaPost.Info info) throws Exception {
            /**
             * total	string	快速到账总额度
             * quota	string	快速到账剩余额度
             */
            Log.e("获得额度", info.total);
            Log.e("获得额度", info.quota);
            // Kept for the quick-arrival tap handler, which does nothing while this is null.
            total = info.total;
            if (info.total.equals("0")) {
                ll_quick_quota.setVisibility(View.GONE);
                //返回数据为0 则显示购买的按钮
                for (int i = 0; i < myCouponsItemList.size(); i++) {
                    myCouponsItemList.get(i).showQuick = "0";
                }
            } else {
                // Both branches hide the quota row; this branch still fills its text, e.g. total
                // 10 and quota 4 give "本月快速到账额度10/剩余额度4".
                ll_quick_quota.setVisibility(View.GONE);
                tv_quick_quota.setText("本月快速到账额度" + info.total + "/剩余额度" + info.quota);
                //显示复选框，不显示购买按钮
                for (int i = 0; i < myCouponsItemList.size(); i++) {
                    myCouponsItemList.get(i).showQuick = "1";
                }
                // The fragment's adapter may not exist yet if this response arrives before the
                // fragment has built its view.
                if (curFragement.adapter != null) {
                    curFragement.adapter.notifyDataSetChanged();
                }
            }

        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
        }


    });

    public void initLabel() {

        // List order is tab order: index 0 is the new-user tab, index 1 the issued tab.
        List<MyCouponsFragement> fragements = new ArrayList<>();
        MyCouponsFragement resell = new MyCouponsFragement();
        resell.tab_index = 0;
        fragements.add(resell);
        commissionFragements[0] = resell;

        MyCouponsFragement provided = new MyCouponsFragement();
        provided.tab_index = 1;
        fragements.add(provided);
        commissionFragements[1] = provided;

        curFragement = commissionFragements[0];


        // Both fragments get the same listener, so either one resets the shared request and the
        // shared page counter.
        for (int i = 0; i < commissionFragements.length; i++) {
            commissionFragements[i].setOnRefreshListener(new MyCouponsFragement.onRefreshListener() {
                @Override
                public void onRefresh(int position) {

                    //这里是 对刷新的 回调

                    getConnissionListPost.page = 1;
                    page = 1;
                    //这里应该是清空 这个集合
                    myCouponsItemList.clear();

                    // what 0 makes the list response replace the fragment's list; the status left
                    // on the request from the last load is reused.
                    getConnissionListPost.execute(0);

                    memberQuickQuotaPost.execute();
                }

                @Override
                public void onLoadMore(int position) {
                    Log.e("加载更多我的补贴", position + "//"
                            + (curFragement != null && curFragement.currentInfo != null
                            ? curFragement.currentInfo.list.size() : 0));
                    // page is advanced before the check below, whether or not a request is sent.
                    page = page + 1;
                    if (curFragement != null && curFragement.currentInfo != null) {
                        // A full page of 5 means more may exist, so the next page is fetched with
                        // what 1 and appended; e.g. a last page of 3 items stops the loading
                        // indicator instead.
                        if (curFragement.currentInfo.list.size() == 5) {
                            getConnissionListPost.page = page;
                            getConnissionListPost.execute(1);
                        } else {
                            curFragement.recyclerViewComplete();
                        }

                    } else {
                        curFragement.recyclerViewComplete();
                    }
                }
            });
        }

        pagerAdapter = new MyCouponsViewPagerAdapter(getSupportFragmentManager(), fragements);
        vp_commlist.setAdapter(pagerAdapter);
        // Creates one tab per adapter page; the loop below then replaces their text with titles.
        tab_commlist.setupWithViewPager(vp_commlist);
        tab_commlist.setTabMode(TabLayout.MODE_FIXED);


        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tab_commlist.getTabAt(i);
            tab.setText(titles[i]);
        }

        // Installed after setupWithViewPager, so later tab selections retarget curFragement and
        // reload from page 1.
        tab_commlist.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_commlist.setCurrentItem(tab.getPosition());
                selectIndex = tab.getPosition();
                curFragement = pagerAdapter.getItem(selectIndex);
                Log.e("我的补贴券", selectIndex + "///");
                // Cleared before requestPost because the list response only appends to this list.
                myCouponsItemList.clear();
                //选择对应的item页面之后就刷新 请求对应的Post接口
                requestPost();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tab 0 is already selected after setup, so selecting index 1 is a real change and fires
        // onTabSelected, which performs the first list request.
        tab_commlist.getTabAt(selectIndex).select();

        reflex(tab_commlist);
    }

    public void requestPost() {

        String status = "";
        // Tab 1 loads status "3" and tab 0 status "1"; any other index would leave status empty.
        if (selectIndex == 1) {//已发放
            status = "3";
            tv_quick_arrive.setVisibility(View.GONE);
        } else if (selectIndex == 0) {
            status = "1";
            tv_quick_arrive.setVisibility(View.GONE);
        }
        // Leaving a tab always exits selection mode by hiding the confirm/cancel bar.
        ll_quick_arrive_confrim_cancle.setVisibility(View.GONE);
        getConnissionListPost.status = status;
        getConnissionListPost.page = 1;
        page = 1;
        getConnissionListPost.execute();

    }

    /**
     * Activity-side page counter, copied into getConnissionListPost.page before each load-more
     * request.
     */
    private int page = 1;

    //补贴卷
    private MyCouponsPost getConnissionListPost = new MyCouponsPost(new AsyCallBack<MyCouponsPost.Info>() {

        @Override
        public void onSuccess(String toast, int what, MyCouponsPost.Info info) throws Exception {
            Log.e("我的补贴", what + "/////");
            // The response is dropped when there is no fragment adapter to display it in.
            if (curFragement == null || curFragement.adapter == null) {
                return;
            }

            // Stored on the fragment so onLoadMore can check the size of the last page.
            curFragement.currentInfo = info;
            if (what == 0) {
                curFragement.adapter.setList(info.list);
            } else {
                curFragement.adapter.addList(info.list);
            }
            myCouponsItemList.addAll(info.list);
            Log.e("我的补贴", myCouponsItemList.size() + "/////");
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Stops the fragment's refresh or load-more indicator once the request has ended.
            if (curFragement == null || curFragement.adapter == null) {
                return;
            }

            curFragement.recyclerViewComplete();

        }
    });

    /**
     * 快速到账接口
     */
    private FreeCouponQuotaPost freeCouponQuotaPost = new FreeCouponQuotaPost(new AsyCallBack<FreeCouponQuotaPost.Info>() {

        @Override
        public void onSuccess(String toast, int what, FreeCouponQuotaPost.Info info) throws Exception {

            // After a successful submit, reloads the list with status "2" from page 1, re-reads
            // the quota and leaves selection mode.
            myCouponsItemList.clear();
            getConnissionListPost.status = "2";
            getConnissionListPost.page = 1;
            page = 1;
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

    public void initHeadItem(TabLayout.Tab tab, String name, boolean isOrigin) {
        tab.setCustomView(R.layout.tab_commission_head);
        TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
        textView.setText(name);
        // Title color is ff6400 when isOrigin is true, otherwise s66.
        int cor = isOrigin ? R.color.ff6400 : R.color.s66;
        textView.setTextColor(context.getResources().getColor(cor));
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onClick(View view) {
        StringBuffer id = new StringBuffer();
        switch (view.getId()) {
            //取消确认按钮
            case R.id.tv_quick_confrim:
                for (int i = 0; i < myCouponsItemList.size(); i++) {
                    if (myCouponsItemList.get(i).select.equals("1")) {
                        Log.e("选中的id为", myCouponsItemList.get(i).id + "///" + i);
                        id.append(myCouponsItemList.get(i).id + ",");
                    }
                }
                //传id后面要加个逗号 最后去掉逗号
                if (id.length() > 1) {
                    // With nothing selected the buffer stays empty, so no request is sent.
                    freeCouponQuotaPost.coupon_ids = id.substring(0, id.length() - 1);
                    freeCouponQuotaPost.execute();
                }
                break;
            // Cancel leaves selection mode and reloads the list with status "2" from page 1, then
            // re-reads the quota.
            case R.id.tv_quick_cancle:
                tv_quick_arrive.setVisibility(View.VISIBLE);
                ll_quick_arrive_confrim_cancle.setVisibility(View.GONE);
                myCouponsItemList.clear();
                getConnissionListPost.status = "2";
                getConnissionListPost.page = 1;
                page = 1;
                getConnissionListPost.execute();
                memberQuickQuotaPost.execute();
                break;
        }
    }

    /**
     * 重置tab宽度 并设置左右间距
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the TabLayout has created and laid out its tab views.
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Margin of 20dp on each side of every tab.
                    int dp12 = DisplayUtil.dp2px(tabLayout.getContext(), 20);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is removed so the tab view is exactly as wide as its text.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            // A zero width means the text has not been laid out yet; measure(0, 0)
                            // passes UNSPECIFIED specs, so the measured width is the text's
                            // natural width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距 注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp12;
                        params.rightMargin = dp12;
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
