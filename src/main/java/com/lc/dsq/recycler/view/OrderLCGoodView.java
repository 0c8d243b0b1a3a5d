/*
 * Binds one goods row inside an order's shop group, writing title, attribute text, quantity, price
 * and image from an OrderLCGoodItem and from the OrderShopItem it belongs to. For tourism values
 * 3, 5 and 6 the row switches to a port layout whose refund button either starts a refund or opens
 * refund details, depending on the parent shop item's status. The price text is chosen in this
 * order: points goods, novice gift pricing from the shop item's extend data, a life-circle amount,
 * then the plain formatted price. Offline-payment rows hide the image and lose their click, while
 * other rows may open voucher details.
 */
package com.lc.dsq.recycler.view;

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
import com.lc.dsq.activity.LifeCircleVouchersActivity;
import com.lc.dsq.activity.RefundInfoActivity;
import com.lc.dsq.adapter.OrderDetailsAdapter;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.recycler.item.OrderLCGoodItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.lc.dsq.view.MoneyUtils;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilFormat;

/**
 * 订单 商品项
 */
public class OrderLCGoodView extends AppCarAdapter.GoodViewHolder<OrderLCGoodItem> {

    // 图片
    @BoundView(R.id.order_good_image)
    private ImageView image;
    // 标题
    @BoundView(R.id.order_good_name)
    private TextView name;
    // 内容
    @BoundView(R.id.order_good_content)
    private TextView content;
    //套餐内容
    @BoundView(R.id.order_good_content1)
    private TextView content1;

    // 价格
    @BoundView(R.id.order_good_price)
    private TextView price;
    // 数量
    @BoundView(R.id.order_good_number)
    private TextView number;
    //数量
    @BoundView(R.id.port_order_good_number)
    private TextView port_order_good_number;
    //布局
    @BoundView(R.id.ll_port)
    private LinearLayout ll_port;
    //退款
    @BoundView(R.id.port_order_function_bar_pay)
    private TextView port_order_function_bar_pay;

    public OrderLCGoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lc_order_good;
    }

    /**
     * Most views are set in both branches of each check because the holder is reused for other
     * items and would otherwise keep the previous row's visibility or text. The attribute text
     * treats null, the literal "null" and "" alike as missing and shows "无".
     */
    @Override
    public void load(final Context context, final AppCarAdapter adapter, final OrderLCGoodItem orderGoodItem, final boolean isSingle) {

        // 标题
        name.setText(orderGoodItem.title);
        // 内容
        if (null != orderGoodItem.attr && !orderGoodItem.attr.equals("null") && !orderGoodItem.attr.equals(""))
        content.setText("属性分类："+((null != orderGoodItem.attr && !orderGoodItem.attr.equals("null") && !orderGoodItem.attr.equals("")) ? orderGoodItem.attr : "无"));
        else
        content.setText("属性分类：无");

        //套餐内容
        if (orderGoodItem.tourism == 6 && orderGoodItem.start_time != null && orderGoodItem.end_time != null){
            // Only tourism 6 with both start_time and end_time present shows the open period as
            // "开通时段：start至end"; every other row hides this line.
            content1.setVisibility(View.VISIBLE);
            content1.setText("开通时段："+orderGoodItem.start_time +"至"+orderGoodItem.end_time);
        }else {
            content1.setVisibility(View.GONE);
        }
        //判断是否是港口类商品
        if (orderGoodItem.tourism == 6 || orderGoodItem.tourism == 5 || orderGoodItem.tourism == 3){
            // For tourism 3, 5 and 6 the quantity moves from number to port_order_good_number. The
            // refund button is hidden first so a recycled row does not keep it, and it is shown
            // again only below.
            ll_port.setVisibility(View.VISIBLE);
            number.setVisibility(View.GONE);
            port_order_good_number.setText("x" + orderGoodItem.number);
            port_order_function_bar_pay.setVisibility(View.GONE);
            // Without an OrderShopItem parent the refund button stays hidden.
            if (orderGoodItem.shopItem instanceof OrderShopItem) {
                final OrderShopItem orderShopItem = (OrderShopItem) orderGoodItem.shopItem;
                // Only statuses "1", "2" and "3" show the button. The status must be non-null
                // because equals is called on it.
                if (orderShopItem.status.equals("1") || orderShopItem.status.equals("2") || orderShopItem.status.equals("3")) {
                    port_order_function_bar_pay.setVisibility(View.VISIBLE);
                    port_order_function_bar_pay.setText("退款");
                    port_order_function_bar_pay.setOnClickListener(new View.OnClickListener() {
                        // The status is read again at click time, not captured at bind time, so
                        // after a successful refund sets it to "6" the same button opens the
                        // refund details branch instead of starting a second refund.
                        @Override
                        public void onClick(View v) {

                            if (orderShopItem.status.equals("2") || orderShopItem.status.equals("3")){
                                // Statuses "2" and "3" pass "all" as the refund type, while status
                                // "1" below passes "0"; the other arguments are the same.
                                RefundInfoActivity.StartActivity(context, orderShopItem.id, "all", orderShopItem.shop_order_number, orderShopItem.express_number, orderShopItem.price, orderShopItem.way, new RefundInfoActivity.RefundCallBack() {
                                    @Override
                                    public void onRefund() {
                                        // Marking the item "6" locally sends the button's next
                                        // click to the details branch without reloading the order.
                                        // The MyFragment callback is then notified, and any
                                        // exception from looking it up or calling it is swallowed.
                                        orderShopItem.status = "6";
                                        port_order_function_bar_pay.setText("退款详情");
                                        try {
                                            ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                                        } catch (Exception e) {

                                        }
                                    }
                                });

                            }else if (orderShopItem.status.equals("1")) {
                                RefundInfoActivity.StartActivity(context, orderShopItem.id, "0", orderShopItem.shop_order_number, orderShopItem.express_number, orderShopItem.price, orderShopItem.way, new RefundInfoActivity.RefundCallBack() {
                                    @Override
                                    public void onRefund() {
                                        orderShopItem.status = "6";
                                        port_order_function_bar_pay.setText("退款详情");
                                        try {
                                            ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                                        } catch (Exception e) {

                                        }
                                    }
                                });

                            }else if (orderShopItem.status.equals("6") || orderShopItem.status.equals("7") || orderShopItem.status.equals("9") ||
                                    orderShopItem.status.equals("10") ||orderShopItem.status.equals("11") ||orderShopItem.status.equals("8")) {
                                // This branch is reached once a refund has set the status to "6",
                                // or when the status is one of these refund codes; any other
                                // status makes the click do nothing.
                                ChangRefundDetailsActivity.StartActivity(context, orderShopItem.shop_order_number);
                            }

                        }
                    });

                }
            }

        }else {
            // Non-port rows show the quantity in number, so a number of 2 gives "x2", and they
            // hide the whole port block together with its refund button.
            ll_port.setVisibility(View.GONE);
            number.setVisibility(View.VISIBLE);
            number.setText("x" + orderGoodItem.number);
        }


        // 价格
        price.setText("¥" + UtilFormat.getInstance().formatPrice(orderGoodItem.price));
        // Points goods (integral_goods 1) show the formatted price followed by "积分" with no
        // currency sign.
        if (orderGoodItem.integral_goods == 1){
            price.setText(UtilFormat.getInstance().formatPrice(orderGoodItem.price)+"积分");
        }else {
            // A shop item that carries an orderExtendItem marks a novice gift order. Its
            // b_novice_gift_check flag decides whether the row shows the novice price plus
            // integral_max cash points or only the styled plain price.
            if(isNoviceGift(orderGoodItem)){

                if (isNoviceGiftCheck(orderGoodItem)){//是否需要支付赠送价

                    OrderShopItem orderShopItem = (OrderShopItem) orderGoodItem.shopItem;
                    if (null != orderShopItem.orderExtendItem){
                        price.setText(MoneyUtils.setMoneyExclusive("¥" + orderShopItem.orderExtendItem.novice_price + "+" + orderShopItem.integral_max + "现金积分", true));

                    }

                }else {

                    price.setText(MoneyUtils.setMoneyAndSymbol4("¥" + UtilFormat.getInstance().formatPrice(orderGoodItem.price)));
                }
            }else {

                // Outside the novice case the parent must still be an OrderShopItem, because the
                // cast is unconditional. A shenghuo of "2" shows the shop item's raw amount,
                // unformatted and with a full-width ￥ sign; any other or empty value shows the
                // goods price.
                OrderShopItem orderShopItem = (OrderShopItem) orderGoodItem.shopItem;

                if(!TextUtils.isEmpty(orderShopItem.shenghuo)&&orderShopItem.shenghuo.equals("2")) {
                    price.setText("￥" + orderShopItem.amount);
                }else {
                    price.setText("¥" + UtilFormat.getInstance().formatPrice(orderGoodItem.price));
                }
            }

        }



        // 图片
        GlideLoader.getInstance().get(object, orderGoodItem.picUrl, image);

        // is_under 是否是线下支付   0 否  1 是
        if (orderGoodItem.is_under == 1){
            // Offline payment rows (is_under 1) replace the title with "线下支付", hide the image and
            // clear the click listener, so a recycled row cannot keep an earlier listener.
            name.setText("线下支付");
            image.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        }else {
            image.setVisibility(View.VISIBLE);
            // The click acts only inside an OrderDetailsAdapter whose from_type is 2; anywhere
            // else it does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    //点击去使用生活圈优惠券详情
                    if(adapter instanceof OrderDetailsAdapter){
                        // A coupon_type of 1 maps to the set-meal source and 2 to the discount
                        // source; any other value sends 0 as from_type.
                        int type = 0;
                        if (orderGoodItem.coupon_type == 1){
                            type = LifeCircleVouchersActivity.FROM_SET_MEAL;
                        }else if (orderGoodItem.coupon_type == 2){
                            type = LifeCircleVouchersActivity.FROM_DISCOUNT;
                        }
                        if(((OrderDetailsAdapter) adapter).from_type == 2) {
                            context.startActivity(new Intent(context, LifeCircleVouchersActivity.class)
                                    .putExtra("from_type",type)
                                    .putExtra("shop_id", orderGoodItem.shop_id)
                                    .putExtra("id", orderGoodItem.id));
                        }
                    }


                }
            });
        }
    }

    /**
     * 是否需要支付赠送的价格
     * @param orderGoodItem
     * @return
     */
    public boolean isNoviceGiftCheck(OrderLCGoodItem  orderGoodItem){
        // 是否需要支付赠送价
        boolean b_novice_gift_check = false;
        // This helper and isNoviceGift share a precondition: shopItem must be a non-null
        // OrderShopItem, because it is cast and dereferenced without a check. It returns false
        // when there is no extend item.
        OrderShopItem orderShopItem = (OrderShopItem) orderGoodItem.shopItem;
        if (null != orderShopItem.orderExtendItem){
            b_novice_gift_check = orderShopItem.orderExtendItem.b_novice_gift_check;
        }
        return b_novice_gift_check;
    }

    /**
     * Returns true exactly when the parent shop item has an orderExtendItem. load uses it to enter
     * the novice gift pricing branch, where isNoviceGiftCheck then picks between the two price
     * texts.
     */
    public boolean isNoviceGift(OrderLCGoodItem  orderGoodItem){
        OrderShopItem orderShopItem = (OrderShopItem) orderGoodItem.shopItem;
        if (null != orderShopItem.orderExtendItem){
            return true;
        }
        return false;
    }

}
