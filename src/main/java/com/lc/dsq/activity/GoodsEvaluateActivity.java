/*
 * Lists the goods of one shop order so each can be reviewed. An OrderShopItem passed in the intent
 * under ShopItem supplies the shop_order_number for the EvaluateGoodsListPost request, whose
 * result fills the adapter. Tapping an item opens GoodEvaluateActivity, and when that review
 * succeeds the item is marked with status 1 and the list is redrawn.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.GoodsEvaluateAdapter;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.conn.EvaluateGoodsListPost;
import com.lc.dsq.recycler.item.GoodsEvaluateItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

/**
 * 订单商品评价列表
 */
public class GoodsEvaluateActivity extends BaseActivity {

    /**
     * The list is replaced on success. Failure and completion do nothing, so a failed load leaves
     * the list empty.
     */
    private EvaluateGoodsListPost evaluateGoodsListPost = new EvaluateGoodsListPost(new AsyCallBack<EvaluateGoodsListPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, EvaluateGoodsListPost.Info info) throws Exception {

            goodsEvaluateAdapter.setList(info.list);

        }

        @Override
        public void onFail(String toast, int what) throws Exception {
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });

    @BoundView(R.id.goods_evaluate_recycler_view)
    private RecyclerView recyclerView;

    private GoodsEvaluateAdapter goodsEvaluateAdapter;

    private MyOrderAdapter.OrderShopItem orderShopItem;

    public OrderGoodItem orderGoodItem;
    private List<AppCarAdapter.GoodItem> shopItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_goods_evaluate);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        setTitleName("发表评论");

        recyclerView.setAdapter(goodsEvaluateAdapter = new GoodsEvaluateAdapter(context));
        recyclerView.setLayoutManager(goodsEvaluateAdapter.verticalLayoutManager(context));

        // The ShopItem extra is required: if it is absent the cast gives null and the next line
        // throws.
        orderShopItem = (MyOrderAdapter.OrderShopItem) getIntent().getSerializableExtra("ShopItem");

        shopItem = orderShopItem.goods;
        goodsEvaluateAdapter.setOnEvaluateListerner(new GoodsEvaluateAdapter.OnEvaluateListerner() {
            @Override
            public void onEvaluate(GoodsEvaluateItem item) {
                 AppCarAdapter.ShopItem shopItem1 = new AppCarAdapter.ShopItem();

                // A new OrderGoodItem is built from the whole order, then given the tapped item's
                // goods_id, attr and thumb_img. This local variable shadows the public
                // orderGoodItem field, which is not assigned here.
                OrderGoodItem orderGoodItem = new OrderGoodItem(orderShopItem);
                   orderGoodItem.goods_id = item.goods_id;
                   orderGoodItem.attr = item.attr;
                   orderGoodItem.thumb_img=item.thumb_img;

                GoodEvaluateActivity.StartActivity(context,orderGoodItem, new GoodEvaluateActivity.OnEvaluateCallBack() {
                    @Override
                    public void onSuccess() {

                        // The status change only updates the item held in memory. This screen
                        // sends no request of its own after a review.
                        item.status = 1;
                        goodsEvaluateAdapter.notifyDataSetChanged();

                    }
                });

            }
        });


        // The order number must be set before execute, because the request reads it from this
        // field.
        evaluateGoodsListPost.order_number = orderShopItem.shop_order_number;
        evaluateGoodsListPost.execute(true);
    }
}
