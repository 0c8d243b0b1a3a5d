/*
 * Shows a pageable list of goods for one category, with keyword search, sort and price filters,
 * and a switch between two item layouts. A single ShopGoodsGoodsListGet request object holds every
 * query parameter: the launch intent fills the category, title and is_huimin, then each refresh,
 * load-more, tab filter and search edits its fields and sends it again. Its success callback
 * replaces the adapter's list when what is 0 and appends otherwise, so only load-more passes a
 * nonzero code. currentInfo keeps the last response so load-more can work out the next page.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.GoodListAdapter;
import com.lc.dsq.conn.ShopGoodsGoodsListGet;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.view.AsyActivityView;
import com.lc.dsq.view.GoodListTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.HashMap;
import java.util.Map;

public class GoodListActivity extends BaseActivity {

    /**
     * Created when the activity is constructed, so this request and its callback exist before
     * onCreate. They are reused for every query, so any field not reset by a caller carries over
     * into the next request.
     */
    private ShopGoodsGoodsListGet shopGoodsGoodsListGet = new ShopGoodsGoodsListGet(new AsyCallBack<ShopGoodsGoodsListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, ShopGoodsGoodsListGet.Info info) throws Exception {

            try {

                // Any exception from the tab view's handler is discarded, so the list update below
                // still runs.
                onScreenCallBack.handler(context);

            } catch (Exception e) {
            }

            currentInfo = info;

            // Refresh, filter and search calls pass no request code, and this branch replaces the
            // list. Load-more passes 1 and falls to the else branch, which appends.
            if (what == 0) {

                goodListAdapter.setList(info.list);

                // Only a first-page result can show the empty-state view. An empty later page just
                // appends nothing.
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(context, ShopGoodsGoodsListGet.class);
                }

            } else {

                goodListAdapter.addList(info.list);

            }


        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

            // Both loading states are cleared after every request ends, whether it succeeded or
            // failed, so the header and footer spinners never stay visible.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();

        }
    });


    @BoundView(R.id.good_list_recycler_view)
    private XRecyclerView recyclerView;

    @BoundView(R.id.good_list_tab_view)
    private GoodListTabView goodListTabView;

    private GoodListAdapter goodListAdapter;

    private ShopGoodsGoodsListGet.Info currentInfo;
    private GoodListTabView.OnScreenCallBack onScreenCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_good_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        // 右侧文字
        setRightName("搜索");


        // 设置关键字
        setKeyword(this.shopGoodsGoodsListGet.title = getIntent().getStringExtra("title"));

        // is_huimin is only ever set to 1 here and is never cleared, so it applies to every
        // request this screen sends.
        if (getIntent().getBooleanExtra("is_huimin", false)) {
            this.shopGoodsGoodsListGet.is_huimin = 1;
        }

        this.shopGoodsGoodsListGet.class_id = getIntent().getStringExtra("class_id");

        recyclerView.setLoadingMoreEnabled(true);

        // The adapter is created before the listeners, because the success callback writes into
        // it.
        recyclerView.setAdapter(goodListAdapter = new GoodListAdapter(this));
        recyclerView.setLayoutManager(goodListAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // A pull-to-refresh restarts at page 1 but keeps the current filters and sort.
                shopGoodsGoodsListGet.page = 1;
                shopGoodsGoodsListGet.execute(context, false);

            }

            @Override
            public void onLoadMore() {

                // Stops when the pages already loaded cover the total. For example, with total 45
                // and per_page 20, current_page 2 gives 45 > 40, so page 3 is requested; at
                // current_page 3, 45 > 60 is false. Before any response arrives, currentInfo is
                // null and nothing is requested.
                if (currentInfo == null || !(currentInfo.total > currentInfo.per_page * currentInfo.current_page)) {

                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();

                    return;

                }

                // The next page comes from the server's current_page, not from the local page
                // field.
                shopGoodsGoodsListGet.page = currentInfo.current_page + 1;
                shopGoodsGoodsListGet.execute(context, false, 1);

            }
        });

        // The callback is also kept in onScreenCallBack so the success callback can call its
        // handler after each load.
        goodListTabView.setOnScreenCallBack(onScreenCallBack = new GoodListTabView.OnScreenCallBack() {
            @Override
            public void onGroup() {

                // Only this tab sets is_rebate to 1. Each of the other tabs sets it back to 0 and
                // clears the sort.
                shopGoodsGoodsListGet.is_rebate = 1;
                shopGoodsGoodsListGet.page = 1;
                shopGoodsGoodsListGet.rank = "";
                shopGoodsGoodsListGet.order = "";
                shopGoodsGoodsListGet.execute(context);

            }

            @Override
            public void onVolume() {

                shopGoodsGoodsListGet.is_rebate = 0;
                shopGoodsGoodsListGet.page = 1;
                shopGoodsGoodsListGet.rank = "";
                // None of the tab callbacks clear low_price or high_price, so a price range set
                // through onScreen stays in every later request.
                shopGoodsGoodsListGet.order = "sale_number";
                shopGoodsGoodsListGet.execute(context);

            }

            @Override
            public void onPrice(int position) {

                shopGoodsGoodsListGet.is_rebate = 0;
                shopGoodsGoodsListGet.page = 1;
                shopGoodsGoodsListGet.order = "price";
                // Position 1 sorts ascending by price; any other position sorts descending.
                shopGoodsGoodsListGet.rank = position == 1 ? "asc" : "desc";
                shopGoodsGoodsListGet.execute(context);

            }

            @Override
            public void onMultiple() {

                shopGoodsGoodsListGet.is_rebate = 0;
                shopGoodsGoodsListGet.page = 1;
                shopGoodsGoodsListGet.rank = "";
                shopGoodsGoodsListGet.order = "";
                shopGoodsGoodsListGet.execute(context);

            }


            @Override
            public void onScreen(String minPrice, String maxPrice) {

                // Both prices are sent; an empty minPrice becomes "0". page restarts at 1 here.
                shopGoodsGoodsListGet.low_price = minPrice;
                shopGoodsGoodsListGet.high_price = maxPrice;

                // Throws if minPrice is null, because equals is called on the stored value.
                if (shopGoodsGoodsListGet.low_price.equals("")) {

                    shopGoodsGoodsListGet.low_price = "0";
                }

                shopGoodsGoodsListGet.is_rebate = 0;
                shopGoodsGoodsListGet.page = 1;
                shopGoodsGoodsListGet.execute(context);

            }

        });

        // This call comes after setOnScreenCallBack, so the callback is already attached when the
        // tab view refreshes.
        goodListTabView.refresh();

        Map<String, String> values = new HashMap<String, String>();

        // The category id from the intent is logged under the key classify_id and may be null.
        values.put("classify_id", shopGoodsGoodsListGet.class_id);

        DSQUmengLog.onEvent(context, DSQUmengLog.GC_HOME, values);

    }

    @Override
    public void onRightClick(View view) {

        // A search takes the current keyword from the title bar as the title parameter and
        // restarts at page 1. The sort and filters stay as they are.
        shopGoodsGoodsListGet.title = getKeyword();
        shopGoodsGoodsListGet.page = 1;
        shopGoodsGoodsListGet.execute(context);

    }

    @Override
    public void onRightItemClick(View item) {
        {
            // Flips the layout flag, swaps the toolbar icon to match, and rebuilds the adapter's
            // items in the new form. The adapter redraws only when the rebuild calls finish().
            shopGoodsGoodsListGet.isForm = !shopGoodsGoodsListGet.isForm;
            ((ImageView) item).setImageResource(shopGoodsGoodsListGet.isForm ? R.mipmap.classily_format_list : R.mipmap.classily_format);

            goodListAdapter.getList().form(shopGoodsGoodsListGet.isForm, new BaseArrayList.OnForm() {
                @Override
                public void finish() {
                    goodListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Both launchers pass class_id and title, which onAsyLayoutInit reads. StartHuiminA also sets
     * is_huimin, which turns on the is_huimin request flag.
     */
    public static void StartActivity(Context context, String classId, String title) {

        context.startActivity(new Intent(context, GoodListActivity.class)
                .putExtra("class_id", classId)
                .putExtra("title", title));

    }

    public static void StartHuiminA(Context context, String classId, String title) {

        context.startActivity(new Intent(context, GoodListActivity.class)
                .putExtra("class_id", classId)
                .putExtra("title", title)
                .putExtra("is_huimin", true));

    }

}
