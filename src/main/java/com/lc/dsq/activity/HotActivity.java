/*
 * Fetches the hot-market categories once the asynchronous layout is ready and shows them in a
 * three-column grid. The adapter and grid layout manager are created only inside the success
 * callback, so the recycler has no adapter until the first reply arrives.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.HotAdapter;
import com.lc.dsq.conn.HotMarketMarketTypeGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

/**
 * 热门市场页面
 */
public class HotActivity extends BaseActivity {
    @BoundView(R.id.hot_recycler_view)
    private RecyclerView recyclerView;

    private HotAdapter adapter;
    //获取热门市场类型
    private HotMarketMarketTypeGet hotMarketMarketTypeGet = new HotMarketMarketTypeGet(new AsyCallBack<List<AppRecyclerAdapter.Item>>() {

        @Override
        public void onSuccess(String toast, int what, List<AppRecyclerAdapter.Item> list) throws Exception {
            // Each successful reply builds a new adapter and layout manager in place of any
            // earlier ones.
            recyclerView.setAdapter(adapter = new HotAdapter(context));
            recyclerView.setLayoutManager(adapter.gridLayoutManager(context, 3));
            adapter.setList(list);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_hot);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("热门市场");
        //发送接口请求调用
        hotMarketMarketTypeGet.execute(this);
    }
}
