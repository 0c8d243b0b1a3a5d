/*
 * Shows a paged list of reviews for the goods_id passed in the intent. The first page loads in
 * onCreate. Pull to refresh reloads page 1 with what 0, which replaces the list. Load-more asks
 * for the next page with what 1, which appends to it. The last response is kept in currentInfo and
 * decides whether another page exists, and onEnd stops both indicators after every request.
 */
package com.lc.dsq.activity;

import android.os.Bundle;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.LifeCircleStoreAdapper;
import com.lc.dsq.conn.SaleCouponEvaluateListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class LCCouponCommentsActivity extends BaseActivity{

    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;

    private LifeCircleStoreAdapper adapter;
    private SaleCouponEvaluateListGet.Info currentInfo;
    public String goods_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_coupon_comments);
        setTitleName("全部评价");
        // Assigned to the request once, below; refresh and load-more reuse that value without
        // setting it again.
        goods_id = getIntent().getStringExtra("goods_id");
        recyclerView.setAdapter(adapter = new LifeCircleStoreAdapper(this));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                saleCouponEvaluateListGet.page = 1;
                // The third argument comes back as what in the callbacks, where 0 selects setList
                // so the list is replaced.
                saleCouponEvaluateListGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // Example: total 25, current_page 2, per_page 10 gives 25 > 20, so page 3 is
                // requested; on page 3 the check 25 > 30 fails and loading stops. Before the first
                // response currentInfo is null, so nothing is requested.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    saleCouponEvaluateListGet.page = currentInfo.current_page + 1;
                    saleCouponEvaluateListGet.execute(context, false, 1);
                } else {
                    // Without a request no onEnd callback fires, so both indicators are stopped
                    // here directly.
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        saleCouponEvaluateListGet.page = 1;
        saleCouponEvaluateListGet.goods_id = goods_id;
        saleCouponEvaluateListGet.execute();
    }
    private SaleCouponEvaluateListGet saleCouponEvaluateListGet = new SaleCouponEvaluateListGet(new AsyCallBack<SaleCouponEvaluateListGet.Info>(){
        @Override
        public void onSuccess(String toast, int what, SaleCouponEvaluateListGet.Info info) throws Exception {
            // Stored before the adapter is updated, so the next onLoadMore uses this page's
            // numbers; after a refresh they fall back to page 1.
            currentInfo = info;
            if(what == 0){
                adapter.setList(info.list);
            }else{
                adapter.addList(info.list);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // A failure only shows the message; currentInfo and the list keep their previous
            // contents.
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Runs for both refresh and load-more requests, so both indicators are stopped
            // regardless of which one started the request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
}
