/*
 * Lists one shop category's goods, with a ScreenOneView sort bar, a search action, pull-to-refresh
 * and paging. One shared ShopGoodsListGet holds all query state (page, order, rank, title,
 * user_id, parenTid), and each handler changes some of those fields before calling execute. A
 * response whose type is 0 replaces the list, and any other type appends to it. currentInfo keeps
 * the latest page numbers, which load-more uses to work out the next page.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ShopClassilyGoodAdapter;
import com.lc.dsq.conn.ShopGoodsListGet;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.view.ScreenOneView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 店铺分类商品列表
 */
public class ShopClassilyGoodActivity extends BaseActivity{

    @BoundView(R.id.shop_classily_good_recycler_view)
    private XRecyclerView recyclerView;
    private ShopClassilyGoodAdapter shopClassilyGoodAdapter;

    @BoundView(R.id.shop_classily_screen)
    private ScreenOneView screenOneView;

    /**
     * Page data from the most recent response. It stays null until the first response arrives.
     */
    private ShopGoodsListGet.Info currentInfo;

    private ShopGoodsListGet shopGoodsListGet = new ShopGoodsListGet(new AsyCallBack<ShopGoodsListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShopGoodsListGet.Info info) throws Exception {
            currentInfo = info;
            onScreenCallBack.handler(context);
            // Load-more calls execute(context,false,1), so its pages append. A response with type
            // 0 replaces whatever is shown.
            if (type == 0){
                shopClassilyGoodAdapter.setList(info.list);
            }else {
                shopClassilyGoodAdapter.addList(info.list);
            }

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped here whether the request came from a refresh or a
            // load-more, and whether it succeeded or not.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    private ScreenOneView.OnScreenCallBack onScreenCallBack = new ScreenOneView.OnScreenCallBack() {
        @Override
        public void onMultiple() {
            // Every sort choice restarts at page 1 because the existing pages were ordered
            // differently. Only the price sort sets a rank.
            shopGoodsListGet.page = 1;
            shopGoodsListGet.rank = "";
            shopGoodsListGet.order = "";
            shopGoodsListGet.execute(context);
        }

        @Override
        public void onVolume() {
            shopGoodsListGet.page = 1;
            shopGoodsListGet.rank = "";
            shopGoodsListGet.order = "sale_number";
            shopGoodsListGet.execute(context);
        }

        @Override
        public void onBoutique() {
            shopGoodsListGet.page = 1;
            shopGoodsListGet.rank = "";
            shopGoodsListGet.order = "create_time";
            shopGoodsListGet.execute(context);
        }

        @Override
        public void onPrice(int rank) {
            shopGoodsListGet.page = 1;
            shopGoodsListGet.order = "price";
            // A rank of 1 sends "asc", and any other value sends "desc".
            shopGoodsListGet.rank = rank == 1 ? "asc" : "desc";
            shopGoodsListGet.execute(context);
        }

        @Override
        public void onForm(boolean isForm) {
            // Sends no request. It switches the display form of the rows already loaded and saves
            // isForm on the request for later pages. The adapter's list must be a BaseArrayList
            // for this cast to succeed.
            BaseArrayList baseArrayList = (BaseArrayList) shopClassilyGoodAdapter.getList();
            shopGoodsListGet.isForm = isForm;
            baseArrayList.form(isForm, new BaseArrayList.OnForm() {
                @Override
                public void finish() {
                    shopClassilyGoodAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_classily_good);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setRightName("搜索");
        // The keyword extra becomes the search title. "shop_id" and "id" (the category) come from
        // ShopClassilyActivity's intent.
        setKeyword(getIntent().getStringExtra("keyword"));
        shopGoodsListGet.title = getKeyword();
        shopGoodsListGet.user_id = getIntent().getStringExtra("shop_id");
        shopGoodsListGet.parenTid = getIntent().getStringExtra("id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(shopClassilyGoodAdapter = new ShopClassilyGoodAdapter(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                shopGoodsListGet.page = 1;
                // A refresh keeps the current sort and keyword and only resets the page.
                shopGoodsListGet.execute(context,false);
            }

            @Override
            public void onLoadMore() {
                // For example, with total 25, current_page 2 and per_page 10, 25 > 20 so page 3 is
                // requested. With total 20 nothing more is loaded. Without a response yet, it only
                // stops the indicators.
                if(currentInfo == null || currentInfo.total <= currentInfo.current_page * currentInfo.per_page){
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                    return;
                }
                shopGoodsListGet.page = currentInfo.current_page + 1;
                shopGoodsListGet.execute(context,false,1);
            }
        });
        // The callback and the request fields are set before refresh(), so any callback that
        // refresh fires sends a complete request.
        screenOneView.setOnScreenCallBack(onScreenCallBack);
        screenOneView.refresh();
    }

    @Override
    public void onRightClick(View view) {
        // The "搜索" button reruns the query from page 1 with the current keyword and keeps the
        // chosen sort.
        shopGoodsListGet.page = 1;
        shopGoodsListGet.title = getKeyword();
        shopGoodsListGet.execute(context);
    }
}
