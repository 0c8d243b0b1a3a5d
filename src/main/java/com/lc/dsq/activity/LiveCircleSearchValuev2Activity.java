/*
 * Shows a two-column staggered grid of items for the category id passed in the intent, fetched
 * page by page through NewLifeCircleShopV2Get. onCreate reads class_id and title, binds the
 * adapter to the shared list and requests page 1. The pull-to-refresh and load-more listeners each
 * wait one second, adjust page and call initData. The response callback appends results to the
 * same list the adapter displays.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.recyclerview.ProgressStyle;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.LiveCircleSearchListAdapter;
import com.lc.dsq.adapter.NewLivingCircleShopAdapter;
import com.lc.dsq.conn.NewLifeCircleShopV2Get;
import com.lc.dsq.recycler.item.SaleNewItem;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class LiveCircleSearchValuev2Activity extends BaseActivity {

    /**
     * Page number sent with the next request; it starts at 1, is reset to 1 by refresh and is
     * incremented by load-more.
     */
    private int page = 1;
    private XRecyclerView recyclerView;
    private LiveCircleSearchListAdapter adapter;
    private String class_id,title;
    private String sort = "";
    /**
     * Backing list shared with the adapter: responses append to it and refresh clears it, so this
     * same instance must be kept for the adapter to see changes.
     */
    private List<SaleNewItem> list = new ArrayList<>();
    private NewLivingCircleShopAdapter shopAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_circle_search_value_v2);
        ImmersionBar.with(LiveCircleSearchValuev2Activity.this).init();
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        class_id = getIntent().getStringExtra("class_id");
        title = getIntent().getStringExtra("title");
        setTitleName(title);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        adapter = new LiveCircleSearchListAdapter(context, list);
        recyclerView.setAdapter(adapter);
        StaggeredGridLayoutManager layoutManager;
        layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        initData(page, class_id);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                final Handler handler = new Handler();

                Runnable r = new Runnable() {
                    public void run() {
                        // Clearing and notifying before the new request empties the grid, so the
                        // fresh page 1 is not appended after the old rows.
                        list.clear();

                        adapter.notifyDataSetChanged();
                        page = 1;
                        initData(page, class_id);
                        // refreshComplete runs right after the request is sent, so the spinner
                        // stops before the response arrives; loadMoreComplete below behaves the
                        // same way.
                        recyclerView.refreshComplete();
                    }
                };
                handler.postDelayed(r, 1000);
            }

            @Override
            public void onLoadMore() {
                final Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        page++;
                        initData(page, class_id);
                        recyclerView.loadMoreComplete();
                    }
                };
                handler.postDelayed(r, 1000);
            }
        });

    }

    /**
     * Created as a field initialiser, so the request object exists before onCreate calls initData;
     * each success appends that page's saleNewItemList to list.
     */
    private NewLifeCircleShopV2Get shopGet = new NewLifeCircleShopV2Get(new AsyCallBack<NewLifeCircleShopV2Get.Info>() {
        @Override
        public void onSuccess(String toast, int type, NewLifeCircleShopV2Get.Info info) throws Exception {
            adapter.notifyDataSetChanged();
            list.addAll(info.saleNewItemList);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });


    /**
     * Writes the category and page onto the one shared request object and sends it; results arrive
     * in shopGet's onSuccess.
     */
    private void initData(int page, String id) {
        shopGet.classify = id;
        shopGet.page = page;
        shopGet.execute();

    }

}
