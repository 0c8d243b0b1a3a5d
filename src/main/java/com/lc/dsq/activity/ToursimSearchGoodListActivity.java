/*
 * Lists goods matching a category id and search text in a two-column staggered grid with
 * pull-to-refresh and load-more. onCreate reads type_id, title and search_title from the launching
 * Intent, then initData attaches the adapter, requests page 1 and installs the loading listener.
 * Each request copies type_id, search_title and the page number onto one shared post object and
 * executes it. The success callback appends the returned page to the list the adapter shows, or
 * shows a no-more-data toast for an empty page.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ToursimShopDetalGoodListAdapter;
import com.lc.dsq.conn.ToursimSearchGoodsListPost;
import com.lc.dsq.recycler.item.ToursimShopDetailGoodsItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */

public class ToursimSearchGoodListActivity extends BaseActivity {

    private Context context = this;
    @BoundView(R.id.recyclerview)
    XRecyclerView recyclerview;
    private ToursimShopDetalGoodListAdapter adpter;
    /**
     * onCreate replaces these defaults with getStringExtra results, which are null for extras the
     * Intent lacks. title becomes the screen title, and search_title is the value sent as the
     * request's title.
     */
    private String type_id = "", title = "", search_title = "";
    private int page = 1;
    public List<ToursimShopDetailGoodsItem> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toursim_search_good_list);
        type_id = getIntent().getStringExtra("type_id");
        title = getIntent().getStringExtra("title");
        search_title = getIntent().getStringExtra("search_title");
        adpter = new ToursimShopDetalGoodListAdapter(context, list);

        initData();
        setTitleName(title);
    }

    private void initData() {

        recyclerview.setAdapter(adpter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(staggeredGridLayoutManager);

        getList(type_id, search_title, page);

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, the list is cleared and page reset to 1 before
                // requesting, so a refresh replaces the old rows instead of extending them.
                // refreshComplete runs as soon as the request is sent, not when it answers.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        adpter.notifyDataSetChanged();
                        page = 1;
                        recyclerview.scrollToPosition(0);
                        getList(type_id, search_title, page);
                        recyclerview.refreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request, so with pages 1 and 2 loaded the
                        // next load asks for page 3.
                        page++;
                        Log.e("数据", page + "///");

                        getList(type_id, search_title, page);
                        recyclerview.loadMoreComplete();

                    }
                }, 1000);

            }
        });

    }

    ToursimSearchGoodsListPost toursimSearchGoodsListPost = new ToursimSearchGoodsListPost(new AsyCallBack<ToursimSearchGoodsListPost.Info>() {

        @Override
        public void onSuccess(String toast, int type, ToursimSearchGoodsListPost.Info info) throws Exception {
            super.onSuccess(toast, type, info);
            if (info.list.size() > 0) {
                ToursimSearchGoodListActivity.this.list.addAll(info.list);
            } else {
                UtilToast.show("没有更多数据了");
            }
            adpter.notifyDataSetChanged();
            Log.e("商品列商品列表", info.list.size() + "///");

        }

    });

    private void getList(String type_id, String title, int page) {
        toursimSearchGoodsListPost.type_id = type_id;
        toursimSearchGoodsListPost.title = title;
        toursimSearchGoodsListPost.page = page;
        toursimSearchGoodsListPost.execute();
    }


}
