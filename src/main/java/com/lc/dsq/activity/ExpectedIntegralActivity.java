/*
 * Shows the expected integral earnings as a paged list. Paging is driven by the adapter's own
 * onLoad hook, not by XRecyclerView's load-more, which is turned off. Pull-to-refresh asks for
 * page 1, and the callback either replaces or appends entries and keeps the paging metadata in
 * currentInfo.
 */
package com.lc.dsq.activity;

import android.os.Bundle;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.IntergralAdapter;
import com.lc.dsq.conn.AnticipatedIntegralPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class ExpectedIntegralActivity extends BaseActivity {

    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;

    private IntergralAdapter adapter;

    private AnticipatedIntegralPost.Info currentInfo;

    /**
     * The single request object shared by the first load, refresh and paging. Its page field is
     * set before each follow-up execute.
     */
    private AnticipatedIntegralPost intergralRecordGet = new AnticipatedIntegralPost(new AsyCallBack<AnticipatedIntegralPost.Info>() {

        @Override
        public void onSuccess(String toast, int page, Object function, AnticipatedIntegralPost.Info info) throws Exception {
            currentInfo = info;
            // A page argument of 0 replaces the list, and any other value appends.
            if (page == 0) {
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int page) throws Exception {
            recyclerView.refreshComplete();
            // Both the refresh indicator and the adapter's load footer are cleared when a request
            // ends.
            adapter.dismissLoad();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expected_integral);
        setTitleName("预计积分收益");
        recyclerView.setAdapter(adapter = new IntergralAdapter(this,2) {
            @Override
            public void onLoad() {
                // Example: with total 25 and per_page 10, current_page 2 gives 25 > 20, so page 3
                // is requested. At current_page 3, 25 > 30 is false and the footer is dismissed.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    intergralRecordGet.page = currentInfo.current_page + 1;
                    intergralRecordGet.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    adapter.dismissLoad();
                }
            }
        });

        // Turns on the adapter's loading footer, which triggers onLoad.
        adapter.setLoad(true);

        // Load-more on the view is turned off so that the adapter's onLoad is the only way to
        // reach the next page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                intergralRecordGet.page = 1;
                intergralRecordGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // The first request sets no page here, so it uses whatever page the request object already
        // holds.
        intergralRecordGet.execute();
    }
}
