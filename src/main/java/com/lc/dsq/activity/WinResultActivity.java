/*
 * Shows a vertical, pull-to-refresh list of win results that the WinResult request fetches.
 * onCreate wires the back button, installs the adapter and layout manager, then requests page 1.
 * The request's callback fills the adapter and stops the list's refresh and load-more indicators.
 * Pull-to-refresh repeats the page 1 request.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.WinResultAdapter;
import com.lc.dsq.conn.WinResult;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class WinResultActivity extends BaseActivity {

    @BoundView(R.id.win_result_xrecyclerview)
    private XRecyclerView xRecyclerView;

    private WinResultAdapter adapter;
    private LinearLayout mBack;

    /**
     * The callback's what value picks replace or append: 0 replaces the adapter's list and any
     * other value appends to it. When a replacing response brings an empty list, the no-content
     * view for WinResult is shown instead.
     */
    private WinResult winResult = new WinResult(new AsyCallBack<WinResult.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object info, WinResult.Info info1) throws Exception {
            currentInfo=info1;
            if (what == 0) {
                adapter.setList(info1.list);
                if (info1.list.size()==0){
                    AsyActivityView.nothing(context, WinResult.class);
                }
            } else {
                adapter.addList(info1.list);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {

        }

        // Stops both the refresh and the load-more indicator once the request ends, whichever of
        // the two was started.
        @Override
        public void onEnd(String toast, int what) throws Exception {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });
    private WinResult.Info currentInfo;
    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        super.onAsyLayoutInit(savedInstanceState);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_result);
        mBack = (LinearLayout) findViewById(R.id.ll_back);
        initClick();
        // The adapter must exist before the first request runs, because the success callback
        // writes into it.
        adapter=new WinResultAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setAdapter(adapter);
        winResult.page=1;
        winResult.execute(context,false);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                winResult.page=1;
                winResult.execute(context,false);
            }

            // Load-more fetches no further page here; it only closes the indicators so the footer
            // does not keep spinning.
            @Override
            public void onLoadMore() {
                 xRecyclerView.refreshComplete();
                 xRecyclerView.loadMoreComplete();
            }
        });

    }
    private void initClick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
