/*
 * Binds a shop header in an order list and sends a tap on its title to the matching store screen.
 * The adapter's is_refule flag is checked first, then the shop item's shenghuo value, then
 * is_life_cricle when shenghuo is empty. getGoodsType scans the shop's goods for a nonzero tourism
 * value.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.GasStationDetailActivity;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.adapter.OrderDetailsAdapter;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderLCGoodItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

/**
 * 店铺项
 */

public class OrderShopView extends AppCarAdapter.ShopViewHolder<OrderShopItem> {

    @BoundView(R.id.order_shop_view_title)
    private TextView title;

    public OrderShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_shop;
    }

    @Override
    public void load(final Context context, final AppCarAdapter adapter, final OrderShopItem orderShopItem, boolean isSingle) {
        title.setVisibility(View.VISIBLE);
        title.setText(orderShopItem.title);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Inside an OrderDetailsAdapter with is_refule 1, the tap opens the gas station
                  // page with the shop id and title, and the other routes are skipped.
                  if(OrderShopView.this.adapter instanceof OrderDetailsAdapter && ((OrderDetailsAdapter) OrderShopView.this.adapter).is_refule == 1){
                        context.startActivity(new Intent(context,GasStationDetailActivity.class).putExtra("shopId",orderShopItem.shop_id).putExtra("titleName",orderShopItem.title));
                        return;
                   }
                    // A shenghuo of "0" opens the regular shop details and "1" opens the
                    // life-circle store; any other non-empty value makes the tap do nothing.
                    if(!TextUtils.isEmpty(orderShopItem.shenghuo)){
                        if(orderShopItem.shenghuo.equals("0")){
                            ShopDetailsActivity.StartActivity(context, orderShopItem.shop_id);
                        }
                        if(orderShopItem.shenghuo.equals("1")){
                            LifeCircleStoreActivity.StartShopActivity(context, 0,"", orderShopItem.shop_id);
                        }
                    }else {
                        // 0：普通商家  1：生活圈商家
                        if (orderShopItem.is_life_cricle == 1){
                            // When shenghuo is empty, only life-circle shops (is_life_cricle 1)
                            // navigate, and ordinary shops ignore the tap.
                            LifeCircleStoreActivity.StartShopActivity(context, 0,"", orderShopItem.shop_id);
                        }
                    }
            }
        });


    }

    /**
     * Returns the tourism value of the last goods item with a nonzero tourism, whether it is an
     * OrderGoodItem or an OrderLCGoodItem, or 0 when there is none. For example, goods with
     * tourism 0, 5, 3 give 3, and goods with 5, 0 give 5. An empty goods list returns 0, while a
     * null list would throw.
     */
    public int getGoodsType(OrderShopItem shopItem){

        int goodstype = 0;
        List<AppCarAdapter.GoodItem> goodsites = shopItem.goods;

        for (int i = 0;i<goodsites.size();i++){

            if(goodsites.get(i) instanceof OrderGoodItem){
                OrderGoodItem orderGoodItem = (OrderGoodItem) goodsites.get(i);
                if(orderGoodItem.tourism!=0){

                    goodstype = orderGoodItem.tourism;
                }
            }
            if(goodsites.get(i) instanceof OrderLCGoodItem){

                OrderLCGoodItem orderGoodItem = (OrderLCGoodItem) goodsites.get(i);
                if(orderGoodItem.tourism!=0){
                    goodstype = orderGoodItem.tourism;
                }
            }

        }

        return goodstype;

    }

}
