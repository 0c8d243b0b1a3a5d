/*
 * Shows balance ledger entries in a recycler list. NewBalanceItem is parsed from a JSON object,
 * including a nested MemberOrderRemark read from "member_order_remark". BalanceView uses the "way"
 * text as the title and the numeric type code to choose the amount's sign and colour. It shows the
 * order number only when one is present and labels the running balance in yuan.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import org.json.JSONObject;

public class NewBalanceDetailAdapter extends AppRecyclerAdapter {
    public NewBalanceDetailAdapter(Object context) {
        super(context);
        addItemHolder(com.lc.dsq.adapter.NewBalanceDetailAdapter.NewBalanceItem.class, com.lc.dsq.adapter.NewBalanceDetailAdapter.BalanceView.class);
    }

    public static class NewBalanceItem extends Item {

        public String id;
        public int type_id;
        public String price;
        public int status;
        public String way;
        public String create_time;
        public String balance;
        public String shouxufei;
        public String commission;
        public String order_number;
        public String time;
        public String username;
        public NewBalanceDetailAdapter.MemberOrderRemark memberOrderRemark;

        /**
         * A null object leaves every field at its default: null for strings and 0 for ints. Any
         * exception while parsing is printed and swallowed, which leaves the item partly filled.
         */
        public NewBalanceItem(JSONObject jsonObject) {
            try {
                if (null != jsonObject) {
                    id = jsonObject.optString("id");
                    // optInt returns 0 when the key is missing or not numeric. Because 0 is not
                    // one of the outgoing codes, such entries show as income.
                    type_id = jsonObject.optInt("type_id");
                    price = jsonObject.optString("price");
                    status = jsonObject.optInt("status");
                    way = jsonObject.optString("way");
                    create_time = jsonObject.optString("create_time");
                    balance = jsonObject.optString("balance");
                    shouxufei = jsonObject.optString("shouxufei");
                    commission = jsonObject.optString("commission");
                    order_number = jsonObject.optString("order_number");
                    time = jsonObject.optString("time");
                    username = jsonObject.optString("username");
                    // A remark object is always created, even when the key is absent. In that case
                    // optJSONObject gives null and all of the remark's fields stay null.
                    memberOrderRemark = new NewBalanceDetailAdapter.MemberOrderRemark(jsonObject.optJSONObject("member_order_remark"));
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    public static class MemberOrderRemark {
        public String id;
        public String real_name;
        public String invite_code;
        public String shop_order_number;
        public String order_number;
        public String username;

        public MemberOrderRemark(JSONObject jsonObject) {
            try {
                if (null != jsonObject) {
                    id = jsonObject.optString("id");
                    real_name = jsonObject.optString("real_name");
                    invite_code = jsonObject.optString("invite_code");
                    shop_order_number = jsonObject.optString("shop_order_number");
                    order_number = jsonObject.optString("order_number");
                    username = jsonObject.optString("username");
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    public static class BalanceView extends ViewHolder<NewBalanceItem> {
        @BoundView(R.id.title)
        private TextView title;
        @BoundView(R.id.budget)
        private TextView budget;
        @BoundView(R.id.order_number)
        private TextView order_number;
        @BoundView(R.id.balance)
        private TextView balance;
        @BoundView(R.id.time)
        private TextView time;


        public BalanceView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final NewBalanceItem item) {
            title.setText(item.way);
            // Type codes 2, 3, 7 and 10 count as outgoing and get a minus sign in yellow. Every
            // other code, including 0, gets a plus sign in green #1eb006. For example, type 7 with
            // price "12.00" shows "-12.00".
            if (item.type_id == 2 || item.type_id == 3 || item.type_id == 7 || item.type_id == 10) {
                budget.setText("-" + item.price);
                budget.setTextColor(context.getResources().getColor(R.color.yellow));
            } else {
                budget.setTextColor(Color.parseColor("#1eb006"));
                budget.setText("+" + item.price);
            }

            // isEmpty covers both null and "", so a row without an order number hides that line.
            // VISIBLE is set explicitly because a recycled holder may have hidden it for an
            // earlier row.
            if (TextUtils.isEmpty(item.order_number)) {
                order_number.setVisibility(View.GONE);
            } else {
                order_number.setVisibility(View.VISIBLE);
                order_number.setText("订单编号:" + item.order_number);
            }

            // The balance is wrapped in a label with a "元" suffix, so "30.00" shows as
            // "当前余额:30.00元".
            balance.setText("当前余额:" + item.balance + "元");
            time.setText(item.time);
        }

        @Override
        public int resourceId() {
            return R.layout.item_new_balance_detail;
        }
    }
}
