/*
 * Shows one non-paged list for the "逛商场" screen. onCreate sets the layout and then starts a single
 * GotoShoppingMallPost request, and the request's success callback puts the result into the
 * adapter.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.GotoShoppingMallAdapter;
import com.lc.dsq.conn.GotoTheShoppingMallPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 逛商场页面
 */

public class GotoShoppingMallActivity extends BaseActivity {

    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;

    public GotoShoppingMallAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other screens here, the layout is set synchronously, and initData runs right
        // after it.
        setContentView(R.layout.activity_goto_shopping_mall);

        initData();
    }

    private void initData() {
        setTitleName("逛商场");

        recyclerView.setAdapter(adapter = new GotoShoppingMallAdapter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // Pull-to-refresh is turned off and no loading listener is set, so the list is loaded only
        // once, when the screen is created.
        recyclerView.setPullRefreshEnabled(false);

        gotoTheShoppingMallPost.execute();
    }

    /**
     * Although declared below initData, this field is initialised when the activity is
     * constructed, so it already exists when onCreate calls initData.
     */
    private GotoTheShoppingMallPost gotoTheShoppingMallPost = new GotoTheShoppingMallPost(new AsyCallBack<GotoTheShoppingMallPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, GotoTheShoppingMallPost.Info info) throws Exception {

            // Each success replaces the whole list.
            adapter.setList(info.list);

        }

        @Override
        public void onFail(String toast, int what, Object info) throws Exception {
            super.onFail(toast, what, info);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });

}
