/*
 * Builds the order confirmation list from consignee, shop, goods, bottom, public and port rows,
 * with each item class registered to its holder. The public row shows the payable total and the
 * item count. It also lets the user pick a payment method through PayTypeActivity and stores the
 * choice on the item. Totals and counts are held in fields on the adapter, some of them static,
 * and other code can reach the newest instance through getIntance.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.PayTypeActivity;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderPortItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.lc.dsq.recycler.view.OrderBottomView;
import com.lc.dsq.recycler.view.OrderConsigneeView;
import com.lc.dsq.recycler.view.OrderGoodView;
import com.lc.dsq.recycler.view.OrderPortView;
import com.lc.dsq.recycler.view.OrderShopView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;
import java.text.DecimalFormat;

public class ConfirmOrderAdapter extends AppCarAdapter {
    public String which_currency;
    public String integral;
    public String price;
    /**
     * Static, so it is shared by all instances; OrderPublicView reads it during bind, and it must
     * be set before that row binds for the "共n件" text to be current.
     */
    public static int count;
    public float sumIntegral;
    public float sumCoin;
    public float sumSubsidy;//补贴
    public String subsidy = "";
    public String subsidy_switch_balance = "";

    /**
     * Each construction overwrites this with the newest adapter, so it refers to the last one
     * built.
     */
    public static ConfirmOrderAdapter getIntance;

    public ConfirmOrderAdapter(Context context) {
        super(context);
        getIntance = this;
        addItemHolder(OrderConsigneeItem.class, OrderConsigneeView.class);
        addItemHolder(OrderShopItem.class, OrderShopView.class);
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);
        addItemHolder(OrderBottomItem.class, OrderBottomView.class);
        addItemHolder(OrderPublicItem.class, OrderPublicView.class);
        addItemHolder(OrderPortItem.class, OrderPortView.class);
    }

    /**
     * Item for the public row: it holds the chosen payment method, the goods total and the user's
     * balance, which sets the default choice.
     */
    public static class OrderPublicItem extends AppRecyclerAdapter.Item implements Serializable {
        public int payType;//0:请选择支付方式 1:余额支付 2:支付宝支付 3:微信支付
        public double shopTotal;
        public float balance;
    }

    public static class OrderPublicView extends AppRecyclerAdapter.ViewHolder<OrderPublicItem> {
        @BoundView(R.id.order_public_pay_total)
        private TextView order_public_pay_total;
        @BoundView(R.id.order_public_pay_total_sum)
        private TextView order_public_pay_total_sum;
        @BoundView(R.id.order_public_pay)
        private View pay;
        @BoundView(R.id.order_public_pay_text)
        private TextView payText;

        public OrderPublicView(AppRecyclerAdapter appRecyclerAdapter, Context context, View view) {
            super(appRecyclerAdapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_public;
        }

        @Override
        public void load(int position, OrderPublicItem item) {
            // "#0.00" always gives two decimals and at least one integer digit, e.g. 3.5 shows
            // "3.50" and 0.5 shows "0.50".
            DecimalFormat df = new DecimalFormat("#0.00");

            order_public_pay_total.setText("¥"+df.format(item.shopTotal));
            order_public_pay_total_sum.setText("共"+count+"件");
            // payType is recomputed on each bind while it is unchosen or balance. A balance that
            // covers the total selects 1, otherwise 0, so balance 100 against total 100 gives 1.
            // Another method chosen through PayTypeActivity is kept when this row binds.
            if (item.payType <= 1) item.payType = item.balance >= item.shopTotal ? 1 : 0;
            payText.setText(getPayTypeString(item.payType));

            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag passed is a strict balance > shopTotal, so with balance 100 and
                    // total 100 it is false, even though bind chose 1. The callback updates both
                    // the label and item.payType.
                    PayTypeActivity.StartActivity(context, false, item.balance > item.shopTotal, item.payType, new PayTypeActivity.PayTypeCallBack() {
                        @Override
                        public void onPayType(int payType) {
                            payText.setText(getPayTypeString(payType));
                            item.payType = payType;
                        }
                    });
                }
            });
        }

        /**
         * default falls through to case 0, so any unknown code, e.g. 5, shows the prompt to choose
         * a payment method.
         */
        private String getPayTypeString(int payType) {
            switch (payType) {
                default:
                case 0:
                    return "请选择支付方式";
                case 1:
                    return "余额支付";
                case 2:
                    return "支付宝支付";
                case 3:
                    return "微信支付";
            }
        }
    }
}
