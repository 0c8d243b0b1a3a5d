/*
 * Shows a paged, pull-to-refresh shop list for the keyword passed in the "keyword" intent extra,
 * and lets the user edit the keyword and search again from the title bar's right button. A single
 * ShopShopListGet request holds the query state (title and page). Refresh and new searches reset
 * it to page 1, and load-more asks for the next page. Its callback keeps the latest paging info in
 * currentInfo, which onLoadMore reads to decide whether more pages exist.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SearchShopAdapter;
import com.lc.dsq.conn.ShopShopListGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class SearchShopActivity extends BaseActivity {

    @BoundView(R.id.search_shop_recycler_view)
    private XRecyclerView recyclerView;

    private ShopShopListGet.Info currentInfo;
    private SearchShopAdapter searchShopAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_search_shop);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setRightName("搜索");
        // The keyword from the intent goes into both the request and the editable keyword field,
        // so the first load and later edits start from it.
        shopShopListGet.title = getIntent().getStringExtra("keyword");
        setKeyword(shopShopListGet.title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                shopShopListGet.page = 1;
                shopShopListGet.execute(context,false, 0);
            }

            @Override
            public void onLoadMore() {
                // A next page exists only while total exceeds the rows already covered. With total
                // 25 and per_page 10, page 2 covers 20, so page 3 is fetched; page 3 covers 30,
                // which ends paging. Before the first response currentInfo is null, and nothing is
                // fetched.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    shopShopListGet.page = currentInfo.current_page + 1;
                    shopShopListGet.execute(context,false, 1);
                } else {
                    // No request is sent here, so onEnd will not run; the spinners are stopped
                    // directly.
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        // The adapter is created before the first execute, because onSuccess writes into it.
        recyclerView.setAdapter(searchShopAdapter = new SearchShopAdapter(this));
        shopShopListGet.execute(context);
    }

    @Override
    public void onRightClick(View view) {
        shopShopListGet.title = getKeyword();
        if (shopShopListGet.title.equals("")) {
            UtilToast.show("请输入搜索关键字");
        } else {
            shopShopListGet.page = 1;
            shopShopListGet.execute(this);
        }
    }

    /**
     * Field initializers run before onCreate, so this request exists by the time onAsyLayoutInit
     * uses it, even though it is declared last.
     */
    private ShopShopListGet shopShopListGet = new ShopShopListGet(new AsyCallBack<ShopShopListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, ShopShopListGet.Info info) throws Exception {
            currentInfo = info;
            // A what of 0, as sent by refresh, replaces the list and shows the empty-state view
            // when no shops came back. Other values, as sent by load-more, append the page.
            if (what == 0) {
                searchShopAdapter.setList(info.list);
                if (info.list.size() == 0)
                    AsyActivityView.nothing(SearchShopActivity.this.context, ShopShopListGet.class);
            } else {
                searchShopAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            SearchShopActivity.this.recyclerView.refreshComplete();
            SearchShopActivity.this.recyclerView.loadMoreComplete();
        }
    });
}
