/*
 * Lists distribution orders page by page and switches between two order states with the title
 * bar's right button. One request object is reused, so every call sets page and type first.
 * currentInfo keeps the paging fields of the last reply, and onLoadMore uses them to decide
 * whether another page exists. The callback's type argument tells a fresh list (0) apart from an
 * appended page.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.DistributionOrderLsitAdapter;
import com.lc.dsq.conn.MemberDistributionOrderListAsyGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class DistributionOrderActivity extends BaseActivity {

    @BoundView(R.id.distributionorder_recyclerview)
    private XRecyclerView recyclerView;

    private DistributionOrderLsitAdapter distributionOrderLsitAdapter;

    /**
     * "0" and "1" select the two order states, and the right-button label follows the value.
     */
    private String asyType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_distribution_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销订单");
        setRightName("交易中订单 ▼");
        recyclerView.setAdapter(distributionOrderLsitAdapter = new DistributionOrderLsitAdapter(this));
        recyclerView.setLayoutManager(distributionOrderLsitAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with the currently selected state.
                asyGet.page = "1";
                asyGet.type = asyType;
                asyGet.execute(DistributionOrderActivity.this, false);
            }

            @Override
            public void onLoadMore() {
                // For example, total 25, current_page 2 and per_page 10 gives 25 > 20, so page 3
                // is fetched. With total 20 nothing is fetched and both indicators stop.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    asyGet.page = currentInfo.current_page + 1 + "";
                    asyGet.type = asyType;
                    // The type 1 passed here makes onSuccess append rather than replace.
                    asyGet.execute(context, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
        asyGet.page = "1";
        asyGet.type = asyType;
        asyGet.execute(this);
    }

    @Override
    public void onRightClick(View v) {
        // Toggling reloads page 1 of the other state.
        asyType = asyType.equals("0") ? "1" : "0";
        setRightName(asyType.equals("0") ? "交易中订单 ▼" : "已完成订单 ▼");
        asyGet.page = "1";
        asyGet.type = asyType;
        asyGet.execute(this);
    }

    private MemberDistributionOrderListAsyGet.Info currentInfo;

    private MemberDistributionOrderListAsyGet asyGet = new MemberDistributionOrderListAsyGet(new AsyCallBack<MemberDistributionOrderListAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object response, MemberDistributionOrderListAsyGet.Info result) throws Exception {
            // Stored on every reply, so paging always continues from the latest page received.
            currentInfo = result;
            if (type == 0) {
                distributionOrderLsitAdapter.setList(result.list);
                // An empty first page shows the empty-state view.
                if (result.list.size() == 0) {
                    AsyActivityView.nothing(context, MemberDistributionOrderListAsyGet.class);
                }
            } else {
                distributionOrderLsitAdapter.addList(result.list);
            }
        }

        @Override
        public void onEnd(String enda, int type) throws Exception {
            // Stops both the refresh and load-more indicators once the request ends.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
}
