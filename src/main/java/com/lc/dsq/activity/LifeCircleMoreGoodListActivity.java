/*
 * Shows a two-column staggered grid of goods that arrive as a JSON array string in the intent
 * extra "more_list". Each array element is wrapped in a ToursimShopDetailGoodsItem and added to
 * the public list, which the adapter then renders. Pull-to-refresh and load-more are switched off,
 * so the grid shows only what came with the intent.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.LifeCircleMoreDetalGoodListAdapter;
import com.lc.dsq.recycler.item.ToursimShopDetailGoodsItem;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
    来自生活圈的列表页
 */
public class LifeCircleMoreGoodListActivity extends BaseActivity {
    private Context context = this;
    @BoundView(R.id.ll_back)
    LinearLayout ll_back;
    private LifeCircleMoreDetalGoodListAdapter adpter;
    public List<ToursimShopDetailGoodsItem> list = new ArrayList<>();
    @BoundView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circle_more_good_list);
        ImmersionBar.with(this).init();
        Intent intent = getIntent();
        String more_list = intent.getStringExtra("more_list");
        try {
            // A string that cannot be parsed as an array throws here, before the loop runs, so the
            // list stays empty.
            JSONArray jsonArray = new JSONArray(more_list);
            for (int i = 0;i<jsonArray.length();i++){
                JSONObject optJSONObject = jsonArray.optJSONObject(i);
                ToursimShopDetailGoodsItem  toursimShopDetailGoodsItem= new ToursimShopDetailGoodsItem ( optJSONObject);
                list.add(toursimShopDetailGoodsItem);
            }
        } catch (JSONException e) {
            // On a parse error the list keeps whatever was added so far, and the screen is still
            // built below.
            e.printStackTrace();
        }
        //指定布局管理器
        adpter = new LifeCircleMoreDetalGoodListAdapter(context,list);
        recyclerview.setAdapter(adpter);
        // Two spans in vertical orientation lay the goods out in two columns whose cells can
        // differ in height.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setPullRefreshEnabled(false);

        setTitleName("商品列表");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
