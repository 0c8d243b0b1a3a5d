/*
 * Lists vouchers under four fixed tabs, using one shared CouponCodeListGet request whose status
 * and expire fields hold the active filter. The tabs are added before any data arrives, and the
 * first request matches tab 0. Each tab change re-filters and sets adapter.type to the tab's
 * position. The callback replaces the list for a fresh load and appends otherwise, storing the
 * response in currentInfo.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.CouponCodeAdapter;
import com.lc.dsq.conn.CouponCodeListGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class NewCouponVoucherFragment extends BaseFragment{

    @BoundView(R.id.voucher_tabLayout)
    private TabLayout voucher_tabLayout;
    @BoundView(R.id.voucher_xrecyclerview)
    private XRecyclerView voucher_xrecyclerview;

    private CouponCodeAdapter adapter;

    private CouponCodeListGet.Info currentInfo;

    @Override
    protected int layoutId() {
        return R.layout.fragment_new_coupon_voucher;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The labels carry no counts, so the tabs can exist before the first response; they read
        // unused, usage record, expired and refund/after-sales.
        voucher_tabLayout.addTab(voucher_tabLayout.newTab().setText("未使用"));
        voucher_tabLayout.addTab(voucher_tabLayout.newTab().setText("使用记录"));
        voucher_tabLayout.addTab(voucher_tabLayout.newTab().setText("已过期"));
        voucher_tabLayout.addTab(voucher_tabLayout.newTab().setText("退款/售后"));

        voucher_xrecyclerview.setAdapter(adapter = new CouponCodeAdapter(getActivity()));
        voucher_xrecyclerview.setLayoutManager(adapter.verticalLayoutManager(getActivity()));
        voucher_xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the request with whatever status and expire the selected tab
                // left.
                couponlist.execute(getContext(), false);
            }

            @Override
            public void onLoadMore() {
                // Load-more fetches nothing and only stops the indicators, so the list holds what
                // a single request returns.
                voucher_xrecyclerview.refreshComplete();
                voucher_xrecyclerview.loadMoreComplete();
            }
        });
        // The initial filter equals tab 0: status 0 with an empty expire.
        couponlist.status = "0";
        couponlist.expire = "";
        couponlist.execute(this);

        adapter.type = 0;

        voucher_tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 maps to status 0, position 1 to status 1, position 2 to an empty
                // status with expire 1, and position 3 to status 2. Only the expired tab uses
                // expire, and adapter.type is set to the position.
                switch (tab.getPosition()){
                    case 0:
                        couponlist.status = "0";
                        couponlist.expire = "";
                        couponlist.execute(this);
                        adapter.type = 0;
                        break;
                    case 1:
                        couponlist.status = "1";
                        couponlist.expire = "";
                        couponlist.execute(this);
                        adapter.type = 1;
                        break;
                    case 2:
                        couponlist.status = "";
                        couponlist.expire = "1";
                        couponlist.execute(this);
                        adapter.type = 2;
                        break;
                    case 3:
                        couponlist.status = "2";
                        couponlist.expire = "";
                        couponlist.execute(this);
                        adapter.type = 3;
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
     * Shared by every load and changes no filter itself, so callers set status and expire before
     * execute.
     */
    private CouponCodeListGet couponlist = new CouponCodeListGet(new AsyCallBack<CouponCodeListGet.Info>() {
        @Override
        public void onSuccess(String s, int i, Object o, CouponCodeListGet.Info info) throws Exception {
            currentInfo = info;

            // When i is 0 the list is replaced and an empty result is reported through
            // AsyActivityView.nothing; any other i appends.
            if(i == 0){
                adapter.setList(info.list);
                if(info.list.size() == 0)
                    AsyActivityView.nothing(getActivity(), CouponCodeListGet.class);
            }else
                adapter.addList(info.list);
        }

        @Override
        public void onEnd(String s, int i) throws Exception {
            // Stops both indicators after each request, whether it came from refresh or from a tab
            // change.
            voucher_xrecyclerview.refreshComplete();
            voucher_xrecyclerview.loadMoreComplete();
        }

        @Override
        public void onFail(String s, int i) throws Exception {

        }
    });
}
