/*
 * Lists commission detail records in an XRecyclerView, with pull-to-refresh and paged loading
 * through CommisionDetailGet. The latest response is kept in currentInfo. The next page number is
 * derived from its current_page rather than counted locally.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.CommisionDetailAdapter;
import com.lc.dsq.conn.CommisionDetailGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class CommisionDetailsActivity extends BaseActivity {

    @BoundView(R.id.commisiondetail_rec)
    private XRecyclerView xRecyclerView;
    private CommisionDetailAdapter detailAdapter;
    private CommisionDetailGet.Info currentInfo;

    private CommisionDetailGet commisionDetailGet = new CommisionDetailGet(new AsyCallBack<CommisionDetailGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object extra, CommisionDetailGet.Info info) throws Exception {
            currentInfo = info;
            // A what of 0 replaces the list and shows the empty placeholder when no records come
            // back. Any other value, such as the 1 that load-more passes, appends.
            if (what == 0) {
                detailAdapter.setList(info.list);
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(context, CommisionDetailGet.class);
                }
            } else {
                detailAdapter.addList(info.list);
            }

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Clears both spinners at the end of each request so neither indicator stays visible.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_commision_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("佣金明细");

        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(detailAdapter = new CommisionDetailAdapter(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                commisionDetailGet.page = 1;
                commisionDetailGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {

                // With total 15 and per_page 10, page 1 gives 15 > 10, so page 2 is requested.
                // After page 2, 15 > 20 fails and only the spinners are stopped.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    commisionDetailGet.page = currentInfo.current_page + 1;
                    commisionDetailGet.execute(context, false, 1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });

        // The initial load uses execute(this) without setting page, so it requests whatever page
        // the request object starts with.
        commisionDetailGet.execute(this);

    }
}
