/*
 * Shows a paged list in an XRecyclerView backed by CokeMoreGet: pull-to-refresh reloads page 1,
 * and load-more fetches the next page while the last response reports more items. The shared
 * request object keeps the page number. The callback stores the latest response in currentInfo,
 * which drives the load-more check. The what code passed to execute decides whether results
 * replace or extend the adapter's list.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.CokeMoreAdapter;
import com.lc.dsq.conn.CokeMoreGet;
import com.zcx.helper.http.AsyCallBack;

public class CokeMoreActivity extends BaseActivity {
    private XRecyclerView recyclerview;
    private CokeMoreAdapter cokeMoreAdapter;
    private CokeMoreGet.Info currentInfo;

    private CokeMoreGet cokeGet = new CokeMoreGet(new AsyCallBack<CokeMoreGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, CokeMoreGet.Info info) throws Exception {
            currentInfo = info;
            // Only the load-more call passes what = 1, so its page is appended; any other value
            // replaces the list.
            if (what == 1) {
                cokeMoreAdapter.addList(info.list);
            } else {
                cokeMoreAdapter.setList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both spinners are cleared when each request ends, so the list does not stay in a
            // loading state.
            recyclerview.loadMoreComplete();
            recyclerview.refreshComplete();
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coke_more);
        cokeGet.page = 1;
        cokeGet.execute();
        initView();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(cokeMoreAdapter = new CokeMoreAdapter(this));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                cokeGet.page = 1;
                cokeGet.execute();
            }

            @Override
            public void onLoadMore() {

                // More pages exist while total exceeds per_page × current_page. For example, total
                // 25, per_page 10 and current_page 2 gives 25 > 20, so page 3 is requested. With
                // no response yet, or all items shown, the spinners are just stopped.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    cokeGet.page++;
                    cokeGet.execute(context, false, 1);
                } else {
                    recyclerview.refreshComplete();
                    recyclerview.loadMoreComplete();
                }
            }
        });
        cokeGet.page = 1;
        cokeGet.execute();
    }

    private void initView() {
        recyclerview = findViewById(R.id.recyclerview);
    }
}
