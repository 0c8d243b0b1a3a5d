/*
 * Shows the limited-time deal goods in a two-column vertical staggered grid. onCreate builds the
 * adapter over the list field, then initData attaches it, sends one page-1 request and turns off
 * pull-to-refresh and load-more, so that request is the only load. The response callback turns the
 * "limit_time" JSON array into goods items, appends them to the list and notifies the adapter. A
 * response without that key only shows a no-more-data toast.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ToursimShopDetalGoodListAdapter;
import com.lc.dsq.conn.TourismCircleHomeV2Data;
import com.lc.dsq.recycler.item.ToursimShopDetailGoodsItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 限时优惠列表
 */

public class ToursimLimitedTimePreferentialListActivity extends BaseActivity {
    private Context context = this;
    @BoundView(R.id.recyclerview)
    XRecyclerView recyclerview;
    private ToursimShopDetalGoodListAdapter adpter;
    private int page = 1;
    /**
     * Handed to the adapter by reference in onCreate, so appending here and then calling
     * notifyDataSetChanged is how new goods reach the grid.
     */
    public List<ToursimShopDetailGoodsItem> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toursim_limited_time_preferential_list);
        adpter = new ToursimShopDetalGoodListAdapter(context, list);
        initData();
        setTitleName("限时特惠");
    }

    private void initData() {

        recyclerview.setAdapter(adpter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(staggeredGridLayoutManager);

        getList(page);

        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setPullRefreshEnabled(false);
    }

    /**
     * Single reused request object: getList writes its page field before each execute, and
     * onSuccess runs once per response.
     */
    TourismCircleHomeV2Data tourismCircleHomeV2Data = new TourismCircleHomeV2Data(new AsyCallBack<JSONObject>() {

        @Override
        public void onSuccess(String toast, int type, JSONObject jsonObject) throws Exception {
            super.onSuccess(toast, type, jsonObject);
            adpter.notifyDataSetChanged();
            // This local list shadows the field, so the batch is built here and then appended
            // through the outer-class reference below.
            List<ToursimShopDetailGoodsItem> list = new ArrayList<>();
            if (jsonObject.has("limit_time")) {
                JSONArray array = jsonObject.optJSONArray("limit_time");
                for (int i = 0; i < array.length(); i++) {
                    ToursimShopDetailGoodsItem item = new ToursimShopDetailGoodsItem(array.optJSONObject(i));
                    list.add(item);
                }
                ToursimLimitedTimePreferentialListActivity.this.list.addAll(list);
                adpter.notifyDataSetChanged();

            } else {

                UtilToast.show("没有更多数据了");
            }
        }

    });

    private void getList(int page) {

        tourismCircleHomeV2Data.page = page;
        tourismCircleHomeV2Data.execute();
    }


}
