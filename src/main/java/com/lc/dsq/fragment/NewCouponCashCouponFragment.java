/*
 * Lists cash coupons under three tabs and pages them with an XRecyclerView. One CouponListGet
 * instance serves the initial load, the tab switches, refresh and load-more, so its page, status
 * and time fields carry the current filter between calls. Its callback replaces or appends the
 * adapter list and keeps the paging info in currentInfo. On the first success only, it also builds
 * the tabs with the counts returned by the server.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.CouponAdapter;
import com.lc.dsq.conn.CouponListGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class NewCouponCashCouponFragment extends BaseFragment{

    @BoundView(R.id.cash_tabLayout)
    private TabLayout cash_tabLayout;
    @BoundView(R.id.newcoupon_xrecyclerview)
    private XRecyclerView xRecyclerView;

    private String notusedNum;
    private String userecordsNum;
    private String expiredNum = "0";


    private CouponAdapter adapter;

    /**
     * Counts successful responses; only the first one, while this is 0, adds the tabs, so later
     * loads don't duplicate them.
     */
    private int tag = 0;

    private CouponListGet.Info currentInfo;

    @Override
    protected int layoutId() {
        return R.layout.fragment_new_coupon_cashcoupon;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        xRecyclerView.setAdapter(adapter = new CouponAdapter(getContext()));
        xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(getContext()));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current status and time and only rewinds to page 1.
                couponlist.page = 1;
                couponlist.execute(getContext(), false);
            }

            @Override
            public void onLoadMore() {
                // Requests the next page only while total exceeds current_page * per_page. With
                // total 12 and per_page 10, page 1 gives 12 > 10 and fetches page 2; after that 12
                // > 20 fails and the indicators are simply stopped.
                if(currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page){
                    couponlist.page = currentInfo.current_page + 1;
                    // The trailing 1 comes back as i in onSuccess, so this page is appended
                    // instead of replacing the list.
                    couponlist.execute(getContext(), false, 1);
                }else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
        // The initial load matches tab 0, unused coupons: status 0 with time 0.
        adapter.setUnused(0);
        couponlist.page = 1;
        couponlist.status = "0";
        couponlist.time = "0";
        couponlist.execute(this);

        cash_tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab resets to page 1 and sets the filter pair. Position 0 uses status 0 and
                // time 0, position 1, the usage record, uses status 1, and position 2, expired,
                // uses status 0 with time 1. The adapter gets the same position through setUnused.
                switch (tab.getPosition()){
                    case 0:
                        adapter.setUnused(0);
                        couponlist.page = 1;
                        couponlist.status = "0";
                        couponlist.time = "0";
                        couponlist.execute(this);
                        break;
                    case 1:
                        adapter.setUnused(1);
                        couponlist.page = 1;
                        couponlist.status = "1";
                        couponlist.time = "0";
                        couponlist.execute(this);
                        break;
                    case 2:
                        adapter.setUnused(2);
                        couponlist.page = 1;
                        couponlist.status = "0";
                        couponlist.time = "1";
                        couponlist.execute(this);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Built when the fragment is constructed, before the view exists. Its callback uses adapter
     * and the tab layout, so requests start only in onActivityCreated, after both are set up.
     */
    private CouponListGet couponlist = new CouponListGet(new AsyCallBack<CouponListGet.Info>() {
        @Override
        public void onSuccess(String s, int i, Object o, CouponListGet.Info info) throws Exception {
            currentInfo = info;

            // Any i other than 0, as sent by load-more, appends. Only a fresh first page that
            // comes back empty triggers AsyActivityView.nothing.
            if(i == 0){
                adapter.setList(info.list);
                if(info.list.size() == 0)
                    AsyActivityView.nothing(getActivity(), CouponListGet.class);
            }else
                adapter.addList(info.list);

            // The tab labels embed the unused, been_used and stale counts from the first response;
            // later responses don't update them.
            if (tag == 0) {
                cash_tabLayout.addTab(cash_tabLayout.newTab().setText("未使用(" + info.stat.unused + ")"));
                cash_tabLayout.addTab(cash_tabLayout.newTab().setText("使用记录(" + info.stat.been_used + ")"));
                cash_tabLayout.addTab(cash_tabLayout.newTab().setText("已过期(" + info.stat.stale + ")"));
            }
            tag++;
        }

        @Override
        public void onEnd(String s, int i) throws Exception {
            // Both indicators are stopped here for every kind of request, whichever one started
            // the spinner.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }

        @Override
        public void onFail(String s, int i) throws Exception {

        }
    });
}
