/*
 * Lets the user pick one shop coupon for an order and returns the choice to the screen that opened
 * it. A caller uses one of the StartActivity overloads. Each stores the result callback in a
 * static field and passes total, cop_f, the OrderBottomItem, and either a single goods item or an
 * array of them. onAsyLayoutInit builds the coupon query from those extras and loads pages of
 * coupons. A tap is checked against the order total, toggles the selection and reports it through
 * the callback. onDestroy clears the callback.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ShopCouponAdapter;
import com.lc.dsq.conn.MemberOrderCouponListGet;
import com.lc.dsq.recycler.item.CouponItem;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.lc.dsq.utils.FloatCalculator;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 店铺优惠劵
 */
public class ShopCouponActivity extends BaseActivity {
    @BoundView(R.id.shop_coupon_recycler_view)
    private XRecyclerView recyclerView;
    private ShopCouponAdapter shopCouponAdapter;
    //共计
    private float total;
    //已有的优惠金额
    private float cop_f;
    //判断是否是选择过优惠卷的对象
    private CouponItem couponItem = new CouponItem();
    /**
     * Page data from the latest response, used by load-more.
     */
    private MemberOrderCouponListGet.Info currentInfo;
    private MemberOrderCouponListGet memberOrderCouponListGet = new MemberOrderCouponListGet(new AsyCallBack<MemberOrderCouponListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderCouponListGet.Info info) throws Exception {
            currentInfo = info;
            for (int i = 0; i < info.list.size(); i++) {
                // Marks any coupon whose id matches the coupon chosen earlier, so that choice
                // shows as selected. equals is called on each list item's id, so those ids must be
                // non-null.
                if (((CouponItem) info.list.get(i)).id.equals(couponItem.id)) {
                    ((CouponItem) info.list.get(i)).isSelect = true;
                }
            }
            // Load-more passes type 1, so its pages append, while a response with type 0 replaces
            // the list.
            if (type == 0) {
                shopCouponAdapter.setList(info.list);
            } else {
                shopCouponAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();

        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_coupon);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("店铺优惠券");
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(shopCouponAdapter = new ShopCouponAdapter(context));
        shopCouponAdapter.setOnItemClickCallBack(new ShopCouponAdapter.OnItemClickCallBack() {
            @Override
            public void onClickItem(CouponItem couponItem) {
                // The coupon value plus the existing discount must not exceed total. For example,
                // with virtual_price 10, cop_f 5 and total 12, the sum is 15 > 12, so a toast is
                // shown and nothing changes.
                if (FloatCalculator.add(couponItem.virtual_price, cop_f) > total) {
                    UtilToast.show("优惠金额不得大于商品金额");
                    return;
                }
                // Any exception thrown while updating rows or running the callback is caught and
                // ignored.
                try {
                    for (int i = 0; i < shopCouponAdapter.getList().size(); i++) {
                        CouponItem couponItem0 = (CouponItem) shopCouponAdapter.getList().get(i);
                        // The row that matches the tapped coupon's id has the tapped coupon's flag
                        // flipped, and every other row is deselected.
                        if (couponItem0.id.equals(couponItem.id)) {
                            couponItem.isSelect = !couponItem.isSelect;
                        } else {
                            couponItem0.isSelect = false;
                        }
                    }
                    shopCouponAdapter.notifyDataSetChanged();
                    // A deselection is reported as a new, empty CouponItem.
                    if (couponItem.isSelect) {
                        OnShopCouponCallBack.onShopCoupon(couponItem);
                    } else {
                        OnShopCouponCallBack.onShopCoupon(new CouponItem());
                    }
                } catch (Exception e) {
                }
            }
        });
        recyclerView.setLayoutManager(shopCouponAdapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberOrderCouponListGet.page = 1;
                memberOrderCouponListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // With no response yet there is no page data, so it only stops the indicators.
                if (currentInfo == null) {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                    return;
                }
                // For example, with total 25, current_page 2 and per_page 10, page 3 is requested.
                // With total 20 loading stops.
                if (currentInfo.total > (currentInfo.current_page * currentInfo.per_page)) {
                    memberOrderCouponListGet.page = currentInfo.current_page + 1;
                    memberOrderCouponListGet.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        // Both values default to 0 when the extras are missing. A total of 0 rejects any coupon
        // with a positive value.
        total = getIntent().getFloatExtra("total", 0);
        cop_f = getIntent().getFloatExtra("cop_f", 0);
        OrderBottomItem bottomItem = (OrderBottomItem) getIntent().getSerializableExtra("OrderBottomItem");
        if (bottomItem != null) {
            // The coupon already chosen for this order is used to pre-select its row when results
            // arrive.
            couponItem = bottomItem.couponItem;
        }
        // The query uses the order block's total as the price and its shopItem's shop_id. The
        // shopItem must be an OrderShopItem.
        memberOrderCouponListGet.price = bottomItem.total;
        memberOrderCouponListGet.shop_id = ((OrderShopItem) bottomItem.shopItem).shop_id;
        String goods_id = "";
        String type_id = "";
        // A single-item launch uses that item's ids directly. An array launch joins them with
        // commas, for example goods ids 7 and 9 become "7,9". If neither extra is present, both
        // values stay "".
        OrderGoodItem item = (OrderGoodItem) getIntent().getSerializableExtra("OrderGoodItem");
        if(item != null) {
            goods_id = item.goods_id;
            type_id = item.parenTid;
        }else{
            OrderGoodItem items[] = (OrderGoodItem[]) getIntent().getSerializableExtra("orderGoodItems");
            if(items != null){
                for(int i  = 0;i < items.length;i++){
                    goods_id += items[i].goods_id;
                    type_id += items[i].parenTid;
                    if(i != items.length - 1){
                        goods_id += ",";
                        type_id += ",";
                    }
                }
            }
        }
        memberOrderCouponListGet.goods_id = goods_id;
        memberOrderCouponListGet.type_id = type_id;
        memberOrderCouponListGet.execute(context);
    }

    /**
     * A static field shared by every instance. Each StartActivity call overwrites it, and
     * onDestroy resets it to null.
     */
    public static OnShopCouponCallBack OnShopCouponCallBack;

    /**
     * This overload sends the single item under "OrderGoodItem". The array overload below sends
     * "orderGoodItems". Only one of them is read, the single item first.
     */
    public static void StartActivity(Context context, float total, float cop_f, OrderGoodItem item, OrderBottomItem bottomItem, OnShopCouponCallBack onShopCouponCallBack) {
        OnShopCouponCallBack = onShopCouponCallBack;
        context.startActivity(new Intent(context, ShopCouponActivity.class).putExtra("OrderGoodItem", item).putExtra("total", total).putExtra("cop_f", cop_f).putExtra("OrderBottomItem", bottomItem));
    }
    public static void StartActivity(Context context, float total, float cop_f, OrderGoodItem items[], OrderBottomItem bottomItem, OnShopCouponCallBack onShopCouponCallBack) {
        OnShopCouponCallBack = onShopCouponCallBack;
        context.startActivity(new Intent(context, ShopCouponActivity.class).putExtra("orderGoodItems", items).putExtra("total", total).putExtra("cop_f", cop_f).putExtra("OrderBottomItem", bottomItem));
    }

    /**
     * Receives the selected coupon, or an empty CouponItem when the selection is cleared.
     */
    public interface OnShopCouponCallBack {
        public void onShopCoupon(CouponItem couponItem);
    }

    @Override
    protected void onDestroy() {
        // Clearing the static reference stops it from holding the caller's callback after this
        // screen closes.
        OnShopCouponCallBack = null;
        super.onDestroy();
    }
}
