/*
 * Loads the help-center list once the base class's asynchronous layout is ready and shows it in a
 * pull-to-refresh recycler. Each reply replaces the whole list. Load-more requests nothing and
 * only stops the spinners.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.HelpCenterListAdapter;
import com.lc.dsq.conn.HelpCenterListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 帮助中心页面
 */
public class HelpCenterActivity extends BaseActivity {

    @BoundView(R.id.helpcenter_xrec)
    private XRecyclerView recyclerView;

    private HelpCenterListAdapter adapter;

    private HelpCenterListGet helpCenterListGet = new HelpCenterListGet(new AsyCallBack<HelpCenterListGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, Object url, HelpCenterListGet.Info info) throws Exception {
            // Replacing rather than appending means a refresh shows the server's current list
            // without duplicates.
            adapter.setList(info.list);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_help_center);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("帮助中心");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refetches the whole list; the what value 0 is passed but this callback does not
                // read it.
                helpCenterListGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        // The adapter is attached before the first request is sent, so it exists when the reply
        // arrives.
        recyclerView.setAdapter(adapter = new HelpCenterListAdapter(this));
        //发送接口请求调用
        helpCenterListGet.execute(context);
    }
}
