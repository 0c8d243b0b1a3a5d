/*
 * Shows a paged list of distribution orders for the user id passed in the intent, and the title
 * bar's right button switches between the two order types. One request object is reused
 * throughout. Each trigger (first load, pull refresh, load more, type toggle) rewrites its page
 * and type fields before executing it. The shared callback replaces the adapter list when load is
 * 0 and appends when it is not. The last response is kept so that load-more can tell whether
 * another page exists.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.DistributionOrderLsitAdapter;
import com.lc.dsq.conn.MemberDistributionOrderListAsyGet;
import com.lc.dsq.conn.MemberDistributionOrderOrderListAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class DistributionOrderOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_distribution_order_order);
    }

    @BoundView(R.id.distributionorderorder_recyclerview)
    private XRecyclerView recyclerView;
    private String user_id;
    /**
     * The value is sent as the request's type field, and onRightClick flips it between "0" and
     * "1".
     */
    private String asyType = "0";//获取类型(0:交易中订单  1:已完成订单)
    private DistributionOrderLsitAdapter distributionOrderLsitAdapter;
    /**
     * Paging numbers from the most recent successful response. The field stays null until the
     * first response arrives, and while it is null load-more only ends the indicators.
     */
    private MemberDistributionOrderListAsyGet.Info currentInfo;

    private MemberDistributionOrderOrderListAsyGet asyGet = new MemberDistributionOrderOrderListAsyGet(new AsyCallBack<MemberDistributionOrderListAsyGet.Info>() {
        @Override
        public void onSuccess(String t, int load, Object object, MemberDistributionOrderListAsyGet.Info info) throws Exception {
            currentInfo = info;
            // Only load-more passes load 1. The first load, refresh and type toggle all reach this
            // branch with 0 and replace the list.
            if (load == 0) {
                distributionOrderLsitAdapter.setList(info.list);
            } else {
                distributionOrderLsitAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String t, int load) throws Exception {
            // Both completion calls run after every request, so whichever indicator was started
            // gets stopped.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销订单");
        setRightName("交易中订单");

        user_id = getIntent().getStringExtra("user_id");
        recyclerView.setAdapter(distributionOrderLsitAdapter = new DistributionOrderLsitAdapter(this));
        recyclerView.setLayoutManager(distributionOrderLsitAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                asyGet.page = "1";
                asyGet.type = asyType;
                asyGet.execute(DistributionOrderOrderActivity.this, false);
            }

            @Override
            public void onLoadMore() {
                // Another page exists only while total exceeds the items covered so far. With
                // total 25 and per_page 10, current_page 2 gives 25 > 20 and page 3 is fetched; at
                // page 3, 25 > 30 is false, so loading just ends.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    asyGet.page = "" + (currentInfo.current_page + 1);
                    asyGet.type = asyType;
                    asyGet.execute(DistributionOrderOrderActivity.this.context, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });

        // user_id is set only here; later requests rewrite page and type and keep this value.
        asyGet.user_id = user_id;
        asyGet.page = "1";
        asyGet.type = asyType;
        asyGet.execute(this);
    }

    @Override
    public void onRightClick(View v) {
        // Toggles the type and restarts at page 1; the right label then names the type now shown.
        asyType = asyType.equals("0") ? "1" : "0";
        setRightName(asyType.equals("0") ? "交易中订单" : "已完成订单");
        asyGet.page = "1";
        asyGet.type = asyType;
        asyGet.execute(this);
    }
}
