/*
 * Shows a shop's categories in a vertical list, loaded through ShopShopGoodsListGet using the
 * "shop_id" extra of the launching intent. A non-empty result fills the adapter; an empty or
 * failed result shows the AsyViewLayout "nothing" view instead. Tapping a category opens
 * ShopClassilyGoodActivity with that category's id.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ShopClassilyAdapter;
import com.lc.dsq.conn.ShopShopGoodsListGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.view.asy.AsyViewLayout;

import java.util.List;

/**
 * 店铺分类
 */
public class ShopClassilyActivity extends BaseActivity{

    @BoundView(R.id.shop_classily_recycler_view)
    private RecyclerView recyclerView;
    private ShopClassilyAdapter shopClassilyAdapter;

    /**
     * Runs only after onAsyLayoutInit has created the adapter, because the request is executed at
     * the end of that method.
     */
    private ShopShopGoodsListGet shopShopGoodsListGet = new ShopShopGoodsListGet(new AsyCallBack<List<AppRecyclerAdapter.Item>>() {
        @Override
        public void onSuccess(String toast, int type, List<AppRecyclerAdapter.Item> list) throws Exception {
            // An empty list is treated the same as a failure, so the user sees the empty-state
            // view rather than a blank list.
            if (list.size() > 0){
                shopClassilyAdapter.setList(list);
            }else {
                AsyViewLayout.nothing(context, ShopShopGoodsListGet.class);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            AsyViewLayout.nothing(context,ShopShopGoodsListGet.class);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_classily);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("店铺分类");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(shopClassilyAdapter = new ShopClassilyAdapter(this) {

            @Override
            public void startAcitivty(String id) {
                // Reusing getIntent() carries this screen's extras, including "shop_id", over to
                // the goods screen, which reads both "shop_id" and the added "id".
                context.startActivity(getIntent().setClass(context,ShopClassilyGoodActivity.class).putExtra("id",id));
            }
        });
        // The request's user_id field carries the shop id taken from the intent.
        shopShopGoodsListGet.user_id = getIntent().getStringExtra("shop_id");
        shopShopGoodsListGet.execute(context);
    }
}
