/*
 * Binds one goods line inside an order. It sets the name, image and quantity, then picks a price
 * format from the goods flags and the shop order's extension data. For tourism types 3, 5 and 6 it
 * shows an extra port section. While the shop order's status is "1", "2" or "3", that section also
 * has a refund button. The refund callback changes the shop item's status and button label in
 * place, so later taps on the same button reach a different branch. The row opens the goods detail
 * screen only for an OrderDetailsAdapter whose from_type is 2.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.ChangRefundDetailsActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.RefundInfoActivity;
import com.lc.dsq.adapter.OrderDetailsAdapter;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.lc.dsq.view.MoneyUtils;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilFormat;

/**
 * The rebindable parts are the image, text views, the port section and its refund button.
 */
public class OrderGoodView extends AppCarAdapter.GoodViewHolder<OrderGoodItem> {
    @BoundView(R.id.order_good_image)
    private RoundImageView image;
    @BoundView(R.id.order_good_name)
    private TextView name;
    @BoundView(R.id.order_good_content)
    private TextView content;
    @BoundView(R.id.order_good_content1)
    private TextView content1;
    @BoundView(R.id.order_good_price)
    private TextView price;
    @BoundView(R.id.order_good_number)
    private TextView number;

    @BoundView(R.id.port_order_function_bar_pay)
    private TextView port_order_function_bar_pay;

    @BoundView(R.id.port_order_good_number)
    private TextView port_order_good_number;

    @BoundView(R.id.ll_port)
    private LinearLayout ll_port;

    public OrderGoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(Context context, AppCarAdapter adapter, final OrderGoodItem orderGoodItem, boolean isShouHou) {
        name.setText(orderGoodItem.title);
        price.setText("¥" + orderGoodItem.price);
        // Both extra rows start hidden. The branches below fill in their text but leave them GONE.
        content.setVisibility(View.GONE);
        content1.setVisibility(View.GONE);
        if (orderGoodItem.attr != null && !orderGoodItem.attr.equals("null") && !orderGoodItem.attr.equals("")) {
            String str = "";
            if (orderGoodItem.attr != null && !orderGoodItem.attr.equals("null") && !orderGoodItem.attr.equals("")) {
                str = orderGoodItem.attr;
            } else {
                str = "无";
            }
            content.setText("属性分类：" + str);
            content.setVisibility(View.GONE);
        }
        if (orderGoodItem.tourism == 6 && orderGoodItem.start_time != null && orderGoodItem.end_time != null) {
            content1.setVisibility(View.VISIBLE);
            content1.setText("开通时段：" + orderGoodItem.start_time + "至" + orderGoodItem.end_time);
            content1.setVisibility(View.GONE);
        }
        // Any tourism value other than 3, 5 or 6 hides the port section and shows only the plain
        // quantity.
        if (orderGoodItem.tourism != 6 && orderGoodItem.tourism != 5 && orderGoodItem.tourism != 3) {
            ll_port.setVisibility(View.GONE);
            port_order_good_number.setVisibility(View.GONE);
            number.setVisibility(View.VISIBLE);
            number.setText("数量：" + orderGoodItem.number);
            Log.e("价格", orderGoodItem.price + "///");
        } else {
            ll_port.setVisibility(View.VISIBLE);
            // The image is loaded here and again after the price logic, so the port branch loads
            // it twice.
            GlideLoader.getInstance().get(object, orderGoodItem.picUrl, image);
            number.setVisibility(View.VISIBLE);
            number.setText("数量：" + orderGoodItem.number);
            port_order_good_number.setVisibility(View.GONE);
            port_order_good_number.setText("x" + orderGoodItem.number);
            port_order_function_bar_pay.setVisibility(View.GONE);
            if (orderGoodItem.shopItem instanceof OrderShopItem) {
                final OrderShopItem orderShopItem = (OrderShopItem) orderGoodItem.shopItem;
                if (orderShopItem.status.equals("1") || orderShopItem.status.equals("2") || orderShopItem.status.equals("3")) {
                    port_order_function_bar_pay.setVisibility(View.VISIBLE);
                    port_order_function_bar_pay.setText("退款");
                    port_order_function_bar_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Status "2" or "3" requests a refund with scope "all", and status "1"
                            // uses "0". All other arguments come from the shop item.
                            if (orderShopItem.status.equals("2") || orderShopItem.status.equals("3")) {
                                RefundInfoActivity.StartActivity(context, orderShopItem.id, "all", orderShopItem.shop_order_number, orderShopItem.express_number, orderShopItem.price, orderShopItem.way, new RefundInfoActivity.RefundCallBack() {
                                    @Override
                                    public void onRefund() {
                                        // After a refund, status becomes "6", so a second tap on
                                        // this same listener falls through to the refund-details
                                        // branch below. Any exception from the MyFragment callback
                                        // is swallowed.
                                        orderShopItem.status = "6";
                                        port_order_function_bar_pay.setText("退款详情");
                                        try {
                                            MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                                            callBakc.onMyCollectionGoods();
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            } else if (orderShopItem.status.equals("1")) {
                                RefundInfoActivity.StartActivity(context, orderShopItem.id, "0", orderShopItem.shop_order_number, orderShopItem.express_number, orderShopItem.price, orderShopItem.way, new RefundInfoActivity.RefundCallBack() {
                                    @Override
                                    public void onRefund() {
                                        orderShopItem.status = "6";
                                        port_order_function_bar_pay.setText("退款详情");
                                        try {
                                            MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                                            callBakc.onMyCollectionGoods();
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            } else if (orderShopItem.status.equals("6") || orderShopItem.status.equals("7") || orderShopItem.status.equals("9") || orderShopItem.status.equals("10")
                                    || orderShopItem.status.equals("11") || orderShopItem.status.equals("8")) {
                                ChangRefundDetailsActivity.StartActivity(context, orderShopItem.shop_order_number);
                            }
                        }
                    });
                }
            }
        }

        // This replaces the text set at the top of load. Float.valueOf throws if price is null or
        // not a number.
        price.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(orderGoodItem.price)));
        // An integral_goods value of 1 shows the price as points instead of currency.
        if (orderGoodItem.integral_goods == 1) {
            price.setText(UtilFormat.getInstance().formatPrice(Float.valueOf(orderGoodItem.price)) + "积分");
        } else {
            // Novice pricing applies only when the shop item has extension data. Then the check
            // flag decides between the combined novice-plus-points text and the plain price.
            if (isNoviceGift(orderGoodItem)) {
                if (isNoviceGiftCheck(orderGoodItem)) {
                    OrderShopItem orderShopItem = (OrderShopItem) orderGoodItem.shopItem;
                    if (orderShopItem.orderExtendItem != null) {
                        // The text joins novice_price and integral_max and is passed through
                        // MoneyUtils for display styling.
                        price.setText(MoneyUtils.setMoneyExclusive("4¥" + orderShopItem.orderExtendItem.novice_price + "+" + orderShopItem.integral_max + "现金积分", true));
                    }
                } else
                    price.setText("¥" + orderGoodItem.price);
            } else {
                // This cast assumes every goods item without extension data still has an
                // OrderShopItem parent. When shenghuo is "2", the shop-level amount is shown
                // instead of the goods price.
                OrderShopItem orderShopItem = (OrderShopItem) orderGoodItem.shopItem;
                if (!TextUtils.isEmpty(orderShopItem.shenghuo) && orderShopItem.shenghuo.equals("2")) {
                    price.setText("￥" + orderShopItem.amount);
                } else {
                    price.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(orderGoodItem.price)));
                }
            }
        }
        GlideLoader.getInstance().get(object, orderGoodItem.picUrl, image);
        // An is_under value of 1 replaces the title, hides the image and clears any tap handler
        // left by an earlier bind of this holder.
        if (orderGoodItem.is_under == 1) {
            name.setText("线下支付");
            image.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        } else {
            image.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here adapter and context are load's parameters, not the holder's fields.
                    // Taps do nothing unless that adapter is an OrderDetailsAdapter with from_type
                    // 2.
                    if (adapter instanceof OrderDetailsAdapter && ((OrderDetailsAdapter) adapter).from_type == 2) {
                        NormalGoodDetailsActivity.StartActivity(context, "", orderGoodItem.goods_id, orderGoodItem.picUrl);
                    }
                }
            });
        }
    }

    /**
     * Returns the novice-gift flag from the extension data, or false when there is none. The cast
     * assumes an OrderShopItem parent.
     */
    public boolean isNoviceGiftCheck(OrderGoodItem orderGoodItem){
        OrderShopItem orderShopItem = (OrderShopItem) orderGoodItem.shopItem;
        if(orderShopItem.orderExtendItem != null){
            return orderShopItem.orderExtendItem.b_novice_gift_check;
        }
        return false;
    }

    /**
     * True exactly when the shop item has extension data. It does not read the flag itself.
     */
    public boolean isNoviceGift(OrderGoodItem orderGoodItem){
        OrderShopItem orderShopItem = (OrderShopItem) orderGoodItem.shopItem;
        if(orderShopItem.orderExtendItem != null){
            return true;
        }
        return false;
    }
    @Override
    public int resourceId() {
        return R.layout.item_order_good;
    }
}
