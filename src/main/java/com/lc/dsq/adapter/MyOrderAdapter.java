/*
 * Binds a grouped "my orders" list and runs the order actions that its buttons start. Each order
 * is one OrderShopItem that owns goods rows and a bottom row, and the constructors map each item
 * class to the holder that draws it. Holders reach back into this adapter for its shared request
 * objects and for goTake, goEvaluate, goRefund and deleteShopItem, which change the list after a
 * request succeeds. The status field must be set before those helpers run: with "all" an order's
 * status code is rewritten in place, with any other value the whole order group is removed.
 * from_type, set only by the two-argument constructor, switches the holders to points-order
 * display.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.ChangRefundDetailsActivity;
import com.lc.dsq.activity.GasStationDetailActivity;
import com.lc.dsq.activity.GoodsEvaluateActivity;
import com.lc.dsq.activity.LifeCircleEvaluationActivity;
import com.lc.dsq.activity.LifeCircleOrderActivity;
import com.lc.dsq.activity.LifeCircleOrderDetailsActivity;
import com.lc.dsq.activity.LifeCircleOrderRefundActivity;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.LogisticsInfoActivity;
import com.lc.dsq.activity.MyOrderActivity;
import com.lc.dsq.activity.NewReturnActivity;
import com.lc.dsq.activity.OrderDetailsActivity;
import com.lc.dsq.activity.PayTypeActivity;
import com.lc.dsq.activity.RefundInfoActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.conn.MemberOrderOrderCancelGet;
import com.lc.dsq.conn.MemberOrderOrderConfirmGet;
import com.lc.dsq.conn.MemberOrderPaymentOrderPost;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.ShenghuoquanCancelorderGet;
import com.lc.dsq.conn.WinePaySuccessInfoGet;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.models.ConfirmPaymentModel;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.MoneyUtils;
import com.lc.dsq.view.OrderFunctionBar;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.io.Serializable;

/**
 * Built on the helper library's cart-style adapter, whose shop, goods and bottom rows come from
 * the base class; accounting() and deleteShopItem() used below are inherited from it.
 */
public class MyOrderAdapter extends AppCarAdapter {

    /**
     * Balance lookup for paying an ordinary order. OrderBottomView.onPay executes it with the
     * bottom row as the tag object, and onSuccess picks one of three pay-screen launches: refuel
     * first, then rainbow card, then the regular order payment. An order with both is_refuel and
     * is_rainbowcard_pay set to 1 takes the refuel branch, because that check comes first.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int code, Object object, MyBalanceGet.Info info) throws Exception {
            // Both casts hold only while the tag passed to execute is an OrderBottomItem whose
            // shopItem is an OrderShopItem, as onPay passes it.
            OrderBottomItem orderBottomItem = (OrderBottomItem) object;
            OrderShopItem orderShopItem = (OrderShopItem) orderBottomItem.shopItem;
            //加油站支付
            if (orderShopItem.is_refuel == 1) {
                ConfirmPaymentModel model = new ConfirmPaymentModel();
                model.order_number = orderShopItem.shop_order_number;
                model.refuel_amount_price = orderShopItem.refuel_amount_money;
                model.price = "" + UtilFormat.getInstance().formatPrice(orderShopItem.price);
                context.startActivity(new Intent(context, PayTypeActivity.class).putExtra("from_type", PayTypeActivity.FROM_REFUEL).putExtra("model", model).putExtra("price", UtilFormat.getInstance().formatPrice(Float.valueOf(orderShopItem.price)) + "").putExtra("order_number", model.order_number).putExtra("sum_integral", 0).putExtra("sum_coin", 0).putExtra("sum_coupon", "0").putExtra("sum_store", "0").putExtra("sum_refuel", model.refuel_amount_price + "").putExtra("order_number", model.order_number));
            }
            else if (orderShopItem.is_rainbowcard_pay == 1) {
                // The rainbow-card branch sends shop_id and no balance, pay_pass or points extras,
                // so the fetched info is not read on this path.
                context.startActivity(new Intent(context, PayTypeActivity.class).putExtra("from_type", PayTypeActivity.FROM_RAINBOW_CARD).putExtra("price", "" + UtilFormat.getInstance().formatPrice(Float.valueOf(orderShopItem.price)) + "").putExtra("order_number", orderShopItem.shop_order_number).putExtra("shop_id", orderShopItem.shop_id));
            }
            else {
                // "usable" is true when the balance covers the total, a balance equal to it
                // included. info.balance must parse as a float.
                context.startActivity(new Intent(context, PayTypeActivity.class).putExtra("usable", Float.parseFloat(info.balance) >= orderBottomItem.total).putExtra("price", UtilFormat.getInstance().formatPrice(Float.valueOf(orderShopItem.price)) + "").putExtra("order_number", orderShopItem.shop_order_number).putExtra("orderShopItem", orderShopItem).putExtra("pay_pass", info.pay_pass).putExtra("sum_integral", orderShopItem.integral).putExtra("sum_coin", orderShopItem.which_currency).putExtra("sum_coupon", orderShopItem.coupon_price).putExtra("from_type", PayTypeActivity.FROM_ORDER));
                // An exception from the callback lookup, the cast or the call is swallowed, so a
                // missing MyFragment callback leaves the pay screen launch in place.
                try {
                    ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                } catch (Exception e) {
                }
            }
        }
    });


    /**
     * Payment request whose success hands its tag, cast to OrderShopItem, to goTake; the tag must
     * therefore be the order's OrderShopItem.
     */
    private MemberOrderPaymentOrderPost memberOrderPaymentOrderPost = new MemberOrderPaymentOrderPost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int code, Object object, Object o1) throws Exception {
            goTake(((OrderShopItem) object));
        }

        @Override
        public void onEnd(String toast, int code) throws Exception {
            // The server's message is shown from onEnd, not from onSuccess or onFail.
            UtilToast.show(toast);
        }
    });

    /**
     * Stays 0 unless the two-argument constructor sets it; every holder compares it with
     * MyOrderActivity.FROM_INTEGRAL_ORDER to show points instead of money, hide the shop title and
     * change the status text.
     */
    public int from_type = 0;

    /**
     * Cancel request shared by every OrderBottomView row. Callers set shop_id and order_number on
     * this one object and then execute it with the OrderShopItem as tag, so the fields always hold
     * the last cancelled order's values.
     */
    public MemberOrderOrderCancelGet memberOrderOrderCancelGet = new MemberOrderOrderCancelGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int code, Object object, Object o1) throws Exception {
            // Unlike goTake and goEvaluate, the order group is removed whatever the status filter
            // is, so a cancelled order leaves the "all" list as well.
            deleteShopItem(((OrderShopItem) object));
            UtilToast.show("订单取消成功");
            try {
                ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Kept in its own try, so a failure in the MyFragment notification above does not skip
            // telling MyOrderActivity which order was cancelled.
            try {
                ((MyOrderActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyOrderActivity.class)).cancelOrder((OrderShopItem) object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A failed cancel only shows the server message; the list is left unchanged.
        @Override
        public void onFail(String toast, int code) throws Exception {
            UtilToast.show(toast);
        }
    });

    /**
     * Confirm-receipt request; on success the order moves on through goEvaluate. No onFail is
     * overridden here, so a failed confirm shows nothing from this callback.
     */
    public MemberOrderOrderConfirmGet memberOrderOrderConfirmGet = new MemberOrderOrderConfirmGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int code, Object object, Object o1) throws Exception {
            goEvaluate((OrderShopItem) object);
        }
    });

    /**
     * The list filter that the go* helpers test with status.equals("all"), so it must never be
     * null; setting it to null makes the next refund, payment or confirm on this adapter throw a
     * NullPointerException.
     */
    public String status = "all";

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Moves an order into refund. In the "all" list its code becomes "6", which statusString shows
     * as 申请退款中, and accounting() is called; in a filtered list the group is removed. The
     * RefundCallBack handlers in OrderBottomView call onMyCollectionGoods once more after this
     * method returns.
     */
    private void goRefund(OrderShopItem orderShopItem) {
        if (status.equals("all")) {
            orderShopItem.status = "6";
            accounting();
        } else {
            deleteShopItem(orderShopItem);
        }
        try {
            ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
        } catch (Exception e) {
        }

    }

    /**
     * Marks the order as "1" in the "all" list, or drops it from a filtered list. Payment and the
     * detail screens' onPay end here.
     */
    private void goTake(OrderShopItem orderShopItem) {
        // Example: in the "all" list an unpaid order at "0" becomes "1", which statusString
        // renders as 待发货 the next time the header row is bound.
        if (status.equals("all")) {
            orderShopItem.status = "1";
            accounting();
        } else {
            deleteShopItem(orderShopItem);
        }
        try {
            ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
        } catch (Exception e) {
        }

    }

    /**
     * Marks the order as "3" (已收货) in the "all" list, or drops it from a filtered list.
     * Confirm-receipt and the detail screens' onTake callback lead here.
     */
    private void goEvaluate(OrderShopItem orderShopItem) {
        // Example: an order at "2" (待收货) in the "all" list becomes "3" after receipt is confirmed;
        // in any other filter it is removed instead.
        if (status.equals("all")) {
            orderShopItem.status = "3";
            accounting();
        } else {
            deleteShopItem(orderShopItem);
        }
        try {
            ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
        } catch (Exception e) {
        }
    }

    /**
     * Registers holders for all four row kinds, including the life-circle bottom row, and leaves
     * from_type at 0.
     */
    public MyOrderAdapter(Context context) {
        super(context);
        addItemHolder(OrderShopItem.class, OrderShopView.class);
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);
        addItemHolder(OrderBottomItem.class, OrderBottomView.class);
        addItemHolder(LCOrderBottomItem.class, LCOrderBottomView.class);
    }

    /**
     * Registers only three holders; LCOrderBottomItem rows get no holder from this constructor.
     * The passed from_type is kept, e.g. MyOrderActivity.FROM_INTEGRAL_ORDER to draw every row as
     * a points order.
     */
    public MyOrderAdapter(Context context, int from_type) {
        super(context);
        addItemHolder(OrderShopItem.class, OrderShopView.class);
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);
        addItemHolder(OrderBottomItem.class, OrderBottomView.class);
        this.from_type = from_type;
    }

    /**
     * Bottom row for life-circle orders. Its holder takes the order state from the owning
     * OrderShopItem's status, not from this item's status field.
     */
    public static class LCOrderBottomItem extends BottomItem {

        public String status; // 状态
        public String qrcode; // 兑换码

        public LCOrderBottomItem(ShopItem shopItem) {
            super(shopItem);
        }
    }

    public static class LCOrderBottomView extends BottomViewHolder<LCOrderBottomItem> implements View.OnClickListener {

        @BoundView(R.id.my_order_bottom_count)
        private TextView my_order_bottom_count;
        @BoundView(R.id.my_order_bottom_total)
        private TextView my_order_bottom_total;

        @BoundView(R.id.ll_menus)
        public LinearLayout ll_menus;
        @BoundView(isClick = true, value = R.id.tv_coupon_code)
        private TextView tv_coupon_code;
        @BoundView(isClick = true, value = R.id.tv_apply_refund)
        private TextView tv_apply_refund;
        @BoundView(isClick = true, value = R.id.tv_refund_details)
        private TextView tv_refund_details;
        @BoundView(isClick = true, value = R.id.tv_cancel_order)
        private TextView tv_cancel_order;
        @BoundView(isClick = true, value = R.id.tv_evaluation)
        private TextView tv_evaluation;
        @BoundView(isClick = true, value = R.id.tv_buy_now)
        private TextView tv_buy_now;
        @BoundView(isClick = true, value = R.id.tv_del_order)
        private TextView tv_del_order;

        /**
         * The adapter cast once in the constructor, used to reach its shared cancel request.
         */
        private MyOrderAdapter myOrderAdapter;

        public LCOrderBottomView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            myOrderAdapter = (MyOrderAdapter) adapter;
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_lc_order_bottom;
        }

        /**
         * Set on each load and read by onClick, so a click always acts on the order last bound to
         * this holder.
         */
        private LCOrderBottomItem lcOrderBottomItem;

        @Override
        public void load(Context context, AppCarAdapter adapter, LCOrderBottomItem orderBottomItem, boolean isDark) {
            this.lcOrderBottomItem = orderBottomItem;
            OrderShopItem orderShopItem = (OrderShopItem) orderBottomItem.shopItem;
            my_order_bottom_count.setText("共" + (MyOrderAdapter.countNumber = orderBottomItem.count) + "件商品  合计:");
            my_order_bottom_total.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(orderShopItem.price)));

            // Every button is hidden first and then only the ones for the current status are
            // shown, so a recycled holder never keeps buttons from a previous order.
            tv_coupon_code.setVisibility(View.GONE);
            tv_apply_refund.setVisibility(View.GONE);
            tv_evaluation.setVisibility(View.GONE);
            tv_del_order.setVisibility(View.GONE);
            tv_refund_details.setVisibility(View.GONE);
            tv_cancel_order.setVisibility(View.GONE);
            tv_buy_now.setVisibility(View.GONE);

            // Status codes to buttons: "0" cancel and pay, "1" coupon code and apply refund, "2"
            // evaluate, "5" and "6" refund details, "7" apply refund. Any other code shows the
            // menu bar with no buttons, e.g. "4".
            if (orderShopItem.status.equals("0")) {
                tv_cancel_order.setVisibility(View.VISIBLE);
                tv_buy_now.setVisibility(View.VISIBLE);
            }
            if (orderShopItem.status.equals("1")) {
                tv_coupon_code.setVisibility(View.VISIBLE);
                tv_apply_refund.setVisibility(View.VISIBLE);
            }
            if (orderShopItem.status.equals("2")) {
                tv_evaluation.setVisibility(View.VISIBLE);
            }
            // The menu bar is set in both branches, so a row reused after a "3" order shows its
            // bar again.
            if (orderShopItem.status.equals("3")) {
                ll_menus.setVisibility(View.GONE);
            }
            else {
                ll_menus.setVisibility(View.VISIBLE);
            }
            if (orderShopItem.status.equals("5")) {
                tv_refund_details.setVisibility(View.VISIBLE);
            }
            if (orderShopItem.status.equals("6")) {
                tv_refund_details.setVisibility(View.VISIBLE);
            }
            if (orderShopItem.status.equals("7")) {
                tv_apply_refund.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            OrderShopItem orderShopItem = (OrderShopItem) lcOrderBottomItem.shopItem;
            switch (v.getId()) {
                // The coupon-code and refund-details buttons open the same detail screen, and its
                // callbacks are left empty, so nothing done there changes this list.
                case R.id.tv_coupon_code: //验证码
                case R.id.tv_refund_details: //退款详情

                    LifeCircleOrderDetailsActivity.StartActivity(context, orderShopItem, new LifeCircleOrderDetailsActivity.OnOrderDetailsCallBack() {
                        @Override
                        public void onPay() {
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onLogistics() {
                        }

                        @Override
                        public void onEvaluate() {
                        }

                        @Override
                        public void onRefund() {
                        }

                        @Override
                        public void onTake() {
                        }
                    });
                    break;
                // Life-circle screens are keyed by order_number, while the ordinary-order actions
                // below use shop_order_number.
                case R.id.tv_apply_refund: // 申请退款
                    context.startActivity(new Intent(context, LifeCircleOrderRefundActivity.class)
                            .putExtra("order_number", orderShopItem.order_number));
                    break;
                case R.id.tv_evaluation: // 立即评价
                    context.startActivity(new Intent(context, LifeCircleEvaluationActivity.class)
                            .putExtra("order_number", orderShopItem.order_number));
                    break;
                case R.id.tv_cancel_order: // 取消订单
                    // The order number is written onto the adapter's single request object just
                    // before execute. Success only shows a toast and asks LifeCircleOrderActivity
                    // to refresh; the row is not removed here.
                    myOrderAdapter.shenghuoquanCancelorderGet.order_number = orderShopItem.order_number;
                    myOrderAdapter.shenghuoquanCancelorderGet.execute(orderShopItem);
                    break;
                case R.id.tv_buy_now: // 立即支付
                    // Life-circle payment opens the pay screen directly with
                    // FROM_LIFE_CIRCLE_COUPON, skipping the balance lookup that ordinary orders go
                    // through.
                    context.startActivity(new Intent(context, PayTypeActivity.class)
                            .putExtra("price", UtilFormat.getInstance().formatPrice(Float.valueOf(orderShopItem.price)) + "")
                            .putExtra("order_number", orderShopItem.order_number)
                            .putExtra("sum_integral", orderShopItem.integral)
                            .putExtra("sum_coin", orderShopItem.which_currency)
                            .putExtra("shop_id", orderShopItem.shop_id)
                            .putExtra("from_type", PayTypeActivity.FROM_LIFE_CIRCLE_COUPON));
                    break;
            }
        }
    }

    public static class OrderBottomItem extends BottomItem {

        public OrderBottomItem(ShopItem shopItem) {
            super(shopItem);
        }
    }

    /**
     * Bottom row for ordinary orders: item count, total and an OrderFunctionBar whose buttons
     * route back to this adapter's requests and helpers.
     */
    public static class OrderBottomView extends BottomViewHolder<OrderBottomItem> {

        @BoundView(R.id.my_order_bottom_count)
        private TextView count;

        @BoundView(R.id.my_order_bottom_total)
        private TextView total;

        @BoundView(R.id.my_order_bottom_function)
        private OrderFunctionBar orderFunctionBar;
        private MyOrderAdapter myOrderAdapter;

        public OrderBottomView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            myOrderAdapter = (MyOrderAdapter) adapter;
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_order_bottom;
        }

        /**
         * Returns 1 when the order has is_bargain_thirty set or carries a gift bag with b_gift_bag
         * true, and 0 otherwise, including for a null order. The value goes to
         * OrderFunctionBar.setType as an int flag.
         */
        public int getBargainThirty(OrderShopItem orderShopItem) {
            if (orderShopItem != null && (orderShopItem.is_bargain_thirty == 1 || (orderShopItem.giftBag != null && orderShopItem.giftBag.b_gift_bag))) {
                return 1;
            }
            return 0;
        }

        @Override
        public void load(Context context, AppCarAdapter adapter, OrderBottomItem orderBottomItem, boolean isDark) {
            OrderShopItem orderShopItem = (OrderShopItem) orderBottomItem.shopItem;
            // Also overwrites the static countNumber with this row's count; see countNumber.
            count.setText("共" + (MyOrderAdapter.countNumber = orderBottomItem.count) + "件商品  合计:");
            total.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(orderShopItem.price)));

            int is_commented = orderShopItem.evaluate;
            int is_bargain_thirty = getBargainThirty(orderShopItem);

            // A finished order ("4") whose DSQUtils.getGoodsType1 value is 6 gets no action bar at
            // all; every other order gets one configured by setType.
            if (orderShopItem.status.equals("4") && DSQUtils.getGoodsType1(orderShopItem) == 6) {
                orderFunctionBar.setVisibility(View.GONE);
            }
            else {
                orderFunctionBar.setVisibility(View.VISIBLE);
                // The bar picks its buttons from these values. The points flag is true only when
                // from_type equals FROM_INTEGRAL_ORDER.
                orderFunctionBar.setType(orderShopItem.status, ((OrderShopItem) orderBottomItem.shopItem).delivery_method, orderShopItem.is_virtual, orderShopItem.is_under,
                        is_commented, is_bargain_thirty, ((MyOrderAdapter) this.adapter).from_type == MyOrderActivity.FROM_INTEGRAL_ORDER, orderShopItem.is_rainbowcard_pay);
                // A new listener is attached on every bind, so its closures hold this bind's
                // orderShopItem and orderBottomItem, not those of an earlier order drawn by the
                // same holder.
                orderFunctionBar.setOnOrderFunctionCallBack(new OrderFunctionBar.OnOrderFunctionCallBack() {
                    @Override
                    public void onPay() {
                        // Passes the bottom row, not the order, as the tag, matching the casts in
                        // myBalanceGet.onSuccess.
                        myOrderAdapter.myBalanceGet.execute(context, orderBottomItem);
                    }

                    @Override
                    public void onCancel() {
                        // The shared cancel request is filled for this order just before execute,
                        // overwriting values left by any earlier row.
                        myOrderAdapter.memberOrderOrderCancelGet.shop_id = orderShopItem.member_id;
                        myOrderAdapter.memberOrderOrderCancelGet.order_number = orderShopItem.shop_order_number;
                        myOrderAdapter.memberOrderOrderCancelGet.execute(context, orderShopItem);
                    }

                    @Override
                    public void onLogistics() {
                        // Uses this row's own count.
                        context.startActivity(new Intent(context, LogisticsInfoActivity.class)
                                .putExtra("number", orderBottomItem.count)
                                .putExtra("picUrl", orderShopItem.thumb_img)
                                .putExtra("express_value", orderShopItem.express_value)
                                .putExtra("express_number", orderShopItem.express_number));
                    }

                    @Override
                    public void onEvaluate() {
                        context.startActivity(new Intent(context, GoodsEvaluateActivity.class).putExtra("ShopItem", orderShopItem));
                    }

                    @Override
                    public void onRefund() {
                        // Refund type chosen from status: "2" or "3" sends "all", any other status
                        // sends "0", and onPoorGoods below sends "1". Example: a "1" order sends
                        // "0". A completed refund screen calls back into goRefund for this order.
                        if (orderShopItem.status.equals("2") || orderShopItem.status.equals("3")) {
                            RefundInfoActivity.StartActivity(context, orderShopItem.id, "all", orderShopItem.shop_order_number, orderShopItem.express_number, orderShopItem.price, orderShopItem.way, new RefundInfoActivity.RefundCallBack() {
                                @Override
                                public void onRefund() {
                                    myOrderAdapter.goRefund(orderShopItem);
                                    try {
                                        ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                        else {
                            RefundInfoActivity.StartActivity(context, orderShopItem.id, "0", orderShopItem.shop_order_number, orderShopItem.express_number, orderShopItem.price, orderShopItem.way, new RefundInfoActivity.RefundCallBack() {
                                @Override
                                public void onRefund() {
                                    myOrderAdapter.goRefund(orderShopItem);
                                    try {
                                        ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onTake() {
                        // The order number is set on the shared confirm request right before it is
                        // executed with this order as tag, which goEvaluate then receives.
                        myOrderAdapter.memberOrderOrderConfirmGet.order_number = orderShopItem.shop_order_number;
                        myOrderAdapter.memberOrderOrderConfirmGet.execute(context, orderShopItem);
                    }

                    @Override
                    public void onPoorGoods() {
                        // Same refund screen with type "1"; completion also ends in goRefund.
                        RefundInfoActivity.StartActivity(context, orderShopItem.id, "1", orderShopItem.shop_order_number, orderShopItem.express_number, orderShopItem.price, orderShopItem.way, new RefundInfoActivity.RefundCallBack() {
                            @Override
                            public void onRefund() {
                                myOrderAdapter.goRefund(orderShopItem);
                                try {
                                    ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }

                    @Override
                    public void onRefundDetails() {
                        // Refund progress is looked up by shop_order_number alone.
                        ChangRefundDetailsActivity.StartActivity(context, orderShopItem.shop_order_number);
                    }
                });
            }
        }
    }

    /**
     * Goods row: title, attribute, quantity, price and thumbnail, with a row click that opens the
     * order's detail screen.
     */
    public static class OrderGoodView extends GoodViewHolder<OrderGoodItem> {

        @BoundView(R.id.my_order_good_image)
        private ImageView image;

        @BoundView(R.id.my_order_good_name)
        private TextView name;

        @BoundView(R.id.my_order_good_content)
        private TextView content;

        @BoundView(R.id.my_order_good_number)
        private TextView number;

        @BoundView(R.id.my_order_good_price)
        private TextView price;

        private MyOrderAdapter myOrderAdapter;

        public OrderGoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            myOrderAdapter = (MyOrderAdapter) adapter;
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_order_good;
        }

        @Override
        public void load(Context context, AppCarAdapter appCarAdapter, OrderGoodItem shopItem, boolean isDark) {
            OrderShopItem orderShopItem = (OrderShopItem) shopItem.shopItem;
            name.setText(shopItem.title);
            // INVISIBLE rather than GONE, so rows without an attribute keep the same height.
            if (TextUtils.isEmpty(shopItem.attr)) {
                content.setVisibility(View.INVISIBLE);
            }
            else {
                content.setText("属性分类" + shopItem.attr);
                content.setVisibility(View.VISIBLE);
            }
            number.setText("x" + shopItem.number);
            // Goods with shenghuo "2" show the raw amount string; all others show price run
            // through formatPrice.
            if (!TextUtils.isEmpty(shopItem.shenghuo) && shopItem.shenghuo.equals("2")) {
                price.setText("¥" + shopItem.amount);
            }
            else {
                price.setText(MoneyUtils.setMoneyAndSymbol("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(shopItem.price))));
            }
            GlideLoader.getInstance().get(object, shopItem.thumb_img, image);

            // Runs after the money price is set so that, in points mode, the 积分 text replaces it.
            if (((MyOrderAdapter) adapter).from_type == MyOrderActivity.FROM_INTEGRAL_ORDER) {
                price.setText(MoneyUtils.setMoneyAndSymbol(UtilFormat.getInstance().formatPrice(Float.valueOf(shopItem.price))) + "积分");
            }
            // The image is made visible on every bind before the is_under check, so a recycled
            // holder that hid it for an is_under item shows it again.
            image.setVisibility(View.VISIBLE);
            // For is_under goods the attribute text is cleared and the image hidden; the content
            // view keeps the visibility set above.
            if (shopItem.is_under == 1) {
                content.setText("");
                image.setVisibility(View.GONE);
            }

            // Life-circle orders (is_life_cricle 1) open the life-circle detail screen and all
            // others the general one. Both map pay to goTake, cancel to deleteShopItem, refund to
            // goRefund and take to goEvaluate, so changes made on the detail screen reach this
            // list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderShopItem.is_life_cricle == 1) {
                        LifeCircleOrderDetailsActivity.StartActivity(context, orderShopItem, new LifeCircleOrderDetailsActivity.OnOrderDetailsCallBack() {
                            @Override
                            public void onPay() {
                                myOrderAdapter.goTake(orderShopItem);
                            }

                            @Override
                            public void onCancel() {
                                // Removes the whole order group whatever the status filter is.
                                myOrderAdapter.deleteShopItem(orderShopItem);
                            }

                            @Override
                            public void onLogistics() {
                                // Reads the count of this order's own bottom row. When that is 0
                                // the logistics screen is not opened.
                                if (orderShopItem.bottomItem != null && orderShopItem.bottomItem.count != 0) {
                                    context.startActivity(new Intent(context, LogisticsInfoActivity.class).putExtra("number", orderShopItem.bottomItem.count)
                                            .putExtra("picUrl", shopItem.thumb_img)
                                            .putExtra("express_value", shopItem.express_value)
                                            .putExtra("express_number", shopItem.express_number));
                                }
                            }

                            @Override
                            public void onEvaluate() {
                            }

                            @Override
                            public void onRefund() {
                                myOrderAdapter.goRefund(orderShopItem);
                            }

                            @Override
                            public void onTake() {
                                myOrderAdapter.goEvaluate(orderShopItem);
                            }
                        });
                    }
                    else {
                        // Same callback routing as the life-circle branch above, including the
                        // bottom-row count check for logistics.
                        OrderDetailsActivity.StartActivity(context, orderShopItem, new OrderDetailsActivity.OnOrderDetailsCallBack() {
                            @Override
                            public void onPay() {
                                myOrderAdapter.goTake(orderShopItem);
                            }

                            @Override
                            public void onCancel() {
                                myOrderAdapter.deleteShopItem(orderShopItem);
                            }

                            @Override
                            public void onLogistics() {
                                if (orderShopItem.bottomItem != null && orderShopItem.bottomItem.count != 0) {
                                    context.startActivity(new Intent(context, LogisticsInfoActivity.class).putExtra("number", orderShopItem.bottomItem.count)
                                            .putExtra("picUrl", shopItem.thumb_img)
                                            .putExtra("express_value", shopItem.express_value)
                                            .putExtra("express_number", shopItem.express_number));
                                }
                            }

                            @Override
                            public void onEvaluate() {
                            }

                            @Override
                            public void onRefund() {
                                myOrderAdapter.goRefund(orderShopItem);
                            }

                            @Override
                            public void onTake() {
                                myOrderAdapter.goEvaluate(orderShopItem);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * One order group. Serializable so it can travel as an Intent extra to the pay, evaluation and
     * detail screens. Its int flags use 1 for yes and default to 0.
     */
    public static class OrderShopItem extends ShopItem implements Serializable {
        public String id;

        public String order_number;

        public String member_id;
        public String shop_title;
        public String shop_order_number;
        public String thumb_img;
        public String way;
        public String amount;

        public int is_bargain_thirty = 0;
        public WinePaySuccessInfoGet.Info.GiftBag giftBag;

        /**
         * Status code string; statusString lists the ones it names, from "0" (待付款) to "12", and
         * gives an empty label for others such as "5". It must not be null, as load and the click
         * handlers call equals on it.
         */
        public String status;
        /**
         * Passed with status to NewReturnActivity from the header click.
         */
        public String status_old;
        /**
         * Shown through UtilFormat.formatPrice as the order total.
         */
        public float price;
        public double integral;
        public double which_currency;
        public String coupon_price;
        public int evaluate;
        public String express_value;
        public String express_number;

        public int delivery_method;
        public int is_virtual;
        public int is_under;

        /**
         * Sent as sum_refuel when a refuel order is paid.
         */
        public String refuel_amount_money;

        public String shop_id;

        /**
         * is_refuel is tested before is_rainbowcard_pay when paying, and before is_life_cricle
         * when the header row is clicked.
         */
        public int is_refuel = 0;
        public int is_rainbowcard_pay = 0;
        public int is_life_cricle = 0;
        public String shenghuo;
        /**
         * Life-circle orders show this server text as their status instead of the statusString
         * label.
         */
        public String status_name = "";

        // Returns the tourism type of the last goods item that has a non-zero one
        public int getGoodsType() {

            // Walks every goods item and keeps the last non-zero tourism value. Example: tourism
            // values 0, 6, 0 give 6; 3, 6 give 6; null or empty goods give 0. Every element of
            // goods must be an OrderGoodItem for the cast.
            int type = 0;
            if (goods != null) {
                for (int i = 0; i < goods.size(); i++) {
                    OrderGoodItem goodItem = (OrderGoodItem) goods.get(i);
                    if (goodItem.tourism != 0) {
                        type = goodItem.tourism;
                    }
                }
            }

            return type;
        }

    }

    /**
     * Header row: shop title, status label and taps that open return screens or the shop.
     */
    public static class OrderShopView extends ShopViewHolder<OrderShopItem> {

        @BoundView(R.id.order_my_shop_view_title)
        private TextView title;

        @BoundView(R.id.order_my_shop_view_arrow)
        private ImageView arrow;

        @BoundView(R.id.order_my_shop_view_state)
        private TextView state;

        public OrderShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_order_shop;
        }

        @Override
        public void load(Context context, AppCarAdapter adapter, OrderShopItem orderShopItem, boolean isDark) {
            // Goods type 6 and points orders hide the shop title and arrow; the row click below
            // then does nothing for the same two cases.
            if (orderShopItem.getGoodsType() == 6 || ((MyOrderAdapter) this.adapter).from_type == MyOrderActivity.FROM_INTEGRAL_ORDER) {
                title.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
            }
            else {
                title.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.VISIBLE);
                title.setText(orderShopItem.shop_title);
            }
            if (orderShopItem.is_life_cricle == 1) {
                state.setText(orderShopItem.status_name);
            }
            else {
                state.setText(statusString(orderShopItem.status, orderShopItem.express_number));
            }

            // Only codes "6", "8", "11" and "12" open NewReturnActivity; other codes ignore the
            // tap. Because the status view has its own listener, a tap on it is handled there and
            // not by the row listener below.
            state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderShopItem.status.equals("6")) {
                        NewReturnActivity.StartActivity(context, orderShopItem.shop_order_number, orderShopItem.status, orderShopItem.status_old);
                    }
                    if (orderShopItem.status.equals("8")) {
                        NewReturnActivity.StartActivity(context, orderShopItem.shop_order_number, orderShopItem.status, orderShopItem.status_old);
                    }
                    if (orderShopItem.status.equals("9")) {
                    }
                    if (orderShopItem.status.equals("11")) {
                        NewReturnActivity.StartActivity(context, orderShopItem.shop_order_number, orderShopItem.status, orderShopItem.status_old);
                    }
                    if (orderShopItem.status.equals("12")) {
                        NewReturnActivity.StartActivity(context, orderShopItem.shop_order_number, orderShopItem.status, orderShopItem.status_old);
                    }
                }
            });
            // Chooses the shop screen from the order's flags in order: refuel, then life circle,
            // then shenghuo "0" for a shop page or "1" for a life-circle store. Example: flags 0
            // and shenghuo "2" open nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderShopItem.getGoodsType() == 6 || ((MyOrderAdapter) OrderShopView.this.adapter).from_type == MyOrderActivity.FROM_INTEGRAL_ORDER) {

                    }
                    else {
                        if (orderShopItem.is_refuel == 1) {
                            context.startActivity(new Intent(context, GasStationDetailActivity.class).putExtra("shopId", orderShopItem.shop_id).putExtra("titleName", orderShopItem.shop_title));
                        }
                        else if (orderShopItem.is_life_cricle == 1) {
                            LifeCircleStoreActivity.StartShopActivity(context, 0, "", orderShopItem.shop_id);
                        }
                        else if (!TextUtils.isEmpty(orderShopItem.shenghuo) && orderShopItem.shenghuo.equals("0")) {
                            ShopDetailsActivity.StartActivity(context, orderShopItem.shop_id);
                        }
                        else if (!TextUtils.isEmpty(orderShopItem.shenghuo) && orderShopItem.shenghuo.equals("1")) {
                            LifeCircleStoreActivity.StartShopActivity(context, 0, "", orderShopItem.shop_id);
                        }
                    }
                }
            });
        }

        /**
         * Points orders get only two labels: "0" is 待付款 and any other code is 兑换成功. Otherwise each
         * code is looked up in the switch, and an unlisted code returns the empty string. A null
         * status makes the switch throw a NullPointerException.
         */
        public String statusString(String status, String express_number) {
            int from_type = ((MyOrderAdapter) super.adapter).from_type;
            if (from_type == MyOrderActivity.FROM_INTEGRAL_ORDER) {
                if (status.equals("0")) {
                    return "待付款";
                }
                return "兑换成功";
            }
            String statusString = "";
            switch (status) {
                case "0":
                    statusString = "待付款";
                    break;
                case "1":
                    statusString = "待发货";
                    break;
                case "2":
                    statusString = "待收货";
                    break;
                case "3":
                    statusString = "已收货";
                    break;
                case "4":
                    statusString = "交易完成";
                    break;
                case "6":
                    statusString = "申请退款中";
                    break;
                case "7":
                    statusString = "退款审核成功";
                    break;
                case "8":
                    statusString = "退款审核失败";
                    break;
                case "9":
                    statusString = "退货中";
                    break;
                case "10":
                    statusString = "退货成功";
                    break;
                case "11":
                    statusString = "退货失败";
                    break;
                case "12":
                    statusString = "审核成功,请填写物流";
                    break;
            }
            return statusString;
        }
    }

    /**
     * Abstract pair of success and cancel hooks, typed as an AppCallBack.
     */
    public static abstract class MyOrderWXCallBack implements AppCallBack {
        public abstract void onSucceed();

        public abstract void onCancel();
    }

    /**
     * Static and shared by every adapter instance. Each bottom-row bind overwrites it, so it holds
     * the count of the last bound row. Example: binding rows with 2 and then 5 items leaves 5. The
     * logistics handlers read their own row's count instead.
     */
    public static int countNumber;

    /**
     * Cancel request for life-circle orders, used by LCOrderBottomView. The tag object is ignored:
     * success shows a toast and asks LifeCircleOrderActivity to reload, failure shows the server
     * message.
     */
    public ShenghuoquanCancelorderGet shenghuoquanCancelorderGet = new ShenghuoquanCancelorderGet(new AsyCallBack<ShenghuoquanCancelorderGet.Info>() {
        @Override
        public void onSuccess(String toast, int code, Object object, ShenghuoquanCancelorderGet.Info info) throws Exception {
            UtilToast.show("订单取消成功");
            try {
                ((LifeCircleOrderActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(LifeCircleOrderActivity.class)).onRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            UtilToast.show(toast);
        }

        // Overridden with an empty body, so nothing extra is shown when the request ends.
        @Override
        public void onEnd(String toast, int code) throws Exception {

        }
    });

}
