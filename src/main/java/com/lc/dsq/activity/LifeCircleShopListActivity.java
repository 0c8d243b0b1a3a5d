/*
 * Shows a paged list of a shop's branches. shop_id from the intent and the page number are held on
 * one reused request object. A success whose type is 1 comes from load-more and appends rows; any
 * other success replaces the list. A failed type-1 request moves the page back by one. Load-more
 * uses the pagination fields of the last response to decide whether another page exists.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.LifeCircleShopListAdapter;
import com.lc.dsq.conn.LifeCircleShopListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class LifeCircleShopListActivity extends BaseActivity implements View.OnClickListener {

    //列表控件
    private XRecyclerView recyclerView;
    //适配器
    private LifeCircleShopListAdapter lifeCircleShopListAdapter;
    @BoundView(isClick = true, value = R.id.iv_iv_back)
    private ImageView iv_iv_back;
    @BoundView(R.id.tv_title)
    private TextView tv_title;

    //列表信息
    private LifeCircleShopListGet.Info currentInfo;
    /**
     * Falls back to an empty string only if reading the extra throws; a missing extra still gives
     * null.
     */
    public String shop_id = "";


    private LifeCircleShopListGet lifeCircleShopListGet = new LifeCircleShopListGet(new AsyCallBack<LifeCircleShopListGet.Info>() {
        @Override
        public void onFail(String toast, int type) throws Exception {
            if (type == 1) {
                // Type 1 marks a load-more call, so the page increment is undone and the next try
                // asks for the same page again.
                lifeCircleShopListGet.page = lifeCircleShopListGet.page - 1;
            }
        }

        @Override
        public void onSuccess(String toast, int type, LifeCircleShopListGet.Info info) throws Exception {
            // Kept so onLoadMore can compare the total against the pages already loaded.
            currentInfo = info;
            if (type == 1) {
                lifeCircleShopListAdapter.addList(info.list);
            } else {
                lifeCircleShopListAdapter.setList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Stops both spinners after every request, whether it succeeded or failed.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circle_shop_list);

        try {
            shop_id = getIntent().getStringExtra("shop_id");
        } catch (Exception e) {
            e.printStackTrace();
            shop_id = "";
        }

        lifeCircleShopListGet.shop_id = shop_id;
        lifeCircleShopListGet.page = 1;
        lifeCircleShopListGet.execute();

        initView();
        // initView must run first, because it assigns recyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(LifeCircleShopListActivity.this));
        recyclerView.setAdapter(lifeCircleShopListAdapter = new LifeCircleShopListAdapter(LifeCircleShopListActivity.this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                lifeCircleShopListGet.page = 1;
                lifeCircleShopListGet.execute();
            }

            @Override
            public void onLoadMore() {
                // Example: with total 25 and per_page 10, current_page 2 gives 25 > 20, so page 3
                // is requested. At current_page 3 the test is 25 > 30, which is false, so the
                // spinners are just stopped.
                if (currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    lifeCircleShopListGet.page = lifeCircleShopListGet.page + 1;
                    // The third argument, 1, is the type that routes this response to addList on
                    // success and to the page rollback on failure.
                    lifeCircleShopListGet.execute(LifeCircleShopListActivity.this.context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });

        lifeCircleShopListGet.page = 1;
        lifeCircleShopListGet.execute();
    }


    private void initView() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        tv_title.setText("分店列表");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_iv_back:
                finish();
                break;
        }
    }
}
