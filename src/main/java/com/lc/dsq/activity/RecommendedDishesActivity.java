/*
 * Lists one shop's recommended dishes in a two-column pull-to-refresh grid and opens a photo
 * gallery when a dish image is tapped. One shared request object is reused for every load:
 * onCreate and refresh set page 1, load-more sets the next page, and each path copies page and
 * shop_id into it before executing. The success callback keeps the latest paging info and either
 * replaces or appends adapter rows. It also mirrors each row's picture address into photo_list, so
 * the gallery gets the same images in grid order.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.RecommendedDishesAdapter;
import com.lc.dsq.conn.RecommendedDishesGet;
import com.lc.dsq.recycler.item.RecommendedDishesGetItem;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家推荐菜
 */
public class RecommendedDishesActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_iv_back;
    private XRecyclerView recyclerView;
    public String shop_id = "";
    /**
     * Picture addresses of all loaded rows in display order, handed to the gallery together with
     * the tapped address.
     */
    public List<String> photo_list = new ArrayList<>();

    private RecommendedDishesAdapter adapter;
    private int page = 1;
    /**
     * Paging info from the most recent successful response. It stays null until the first load
     * returns, and while it is null load-more does nothing but stop its spinners.
     */
    private RecommendedDishesGet.Info currentInfo;
    private RecommendedDishesGet recommendedDishesGet = new RecommendedDishesGet(new AsyCallBack<RecommendedDishesGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object totalPager, RecommendedDishesGet.Info info) throws Exception {
            currentInfo = info;
            // Type 0 replaces the grid and restarts the photo list, and any other type appends to
            // both. The list is cleared before the loop, so after a replace only the new page's
            // pictures remain.
            if (type == 0) {
                adapter.setList(info.list);
                if (info.list.size() == 0) {
                    // An empty first page shows the shared no-content view registered for this
                    // request class.
                    AsyActivityView.nothing(context, RecommendedDishesGet.class);
                }
                photo_list.clear();
            } else {
                adapter.addList(info.list);
            }

            for (int i = 0; i < info.list.size(); i++) {
                photo_list.add(((RecommendedDishesGetItem) info.list.get(i)).picUrl);
            }
        }

        @Override
        public void onFail(String toast, int code) throws Exception {

        }

        @Override
        public void onEnd(String toast, int code) throws Exception {

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_dishes);
        initView();
        // If reading the extra throws, the request is sent with an empty shop id.
        try {
            shop_id = getIntent().getStringExtra("shop_id");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            shop_id = "";
        }
        recommendedDishesGet.page = page;
        recommendedDishesGet.shop_id = shop_id;
        recommendedDishesGet.execute();
    }

    private void initView() {
        iv_iv_back = findViewById(R.id.iv_iv_back);
        iv_iv_back.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerview);
        adapter = new RecommendedDishesAdapter(context);
        adapter.setOnItemClickCallBack(new RecommendedDishesAdapter.OnItemClickCallBack() {
            @Override
            public void onItemIcon(String url) {
                DsqAdapterUtil.toGallery(context, photo_list, url);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                recommendedDishesGet.page = page;
                recommendedDishesGet.shop_id = shop_id;
                recommendedDishesGet.execute();
                // The refresh spinner is stopped right away, not when the response arrives.
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Loads only while current_page is below total. For example, current_page 2 with
                // total 5 requests page 3, and at page 5 the spinners are just stopped.
                if (currentInfo != null && currentInfo.current_page < currentInfo.total) {
                    page = currentInfo.current_page + 1;
                    Log.e("page", page + "");
                    recommendedDishesGet.page = page;
                    recommendedDishesGet.shop_id = shop_id;
                    recommendedDishesGet.execute(page);


                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_iv_back:
                finish();
                break;
        }
    }
}
