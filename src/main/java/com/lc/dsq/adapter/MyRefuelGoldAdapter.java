/*
 * Shows a history of refuel-gold entries as rows, each parsed from a JSON object. Each row's
 * amount is signed and colored by its direction. The item's constructor copies every field with
 * optString, and load turns those strings into the texts of one row layout.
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

import java.io.Serializable;

import org.json.JSONObject;

/*
 *
 * 加油金 数据适配器
 * */
public class MyRefuelGoldAdapter extends AppRecyclerAdapter {

    public MyRefuelGoldAdapter(Object t) {
        super(t);
        addItemHolder(MyRefuelGoldItem.class, MyRefuelGoldView.class);
    }

    public static class MyRefuelGoldItem extends AppRecyclerAdapter.Item implements Serializable {

        public String id;//	String	ID
        public String member_id;//	String	用户ID
        public String pay_member_id;//	String	付款用户ID
        public String type_id;//	String	明细类型：1：进账；2：出账；
        public String amount;//	String	操作金额
        public String way;//	String	支付方式
        public String refuel_amount;//	String	充值后加油金余额
        public String status;//	String	记录状态
        public String order_number;//	String	订单编号

        public String create_date;//	String	充值时间
        public String title;//	String	付款商家名称

        /**
         * optString returns an empty string for a missing key, so the later equals and isEmpty
         * calls in load do not meet null.
         */
        public MyRefuelGoldItem(JSONObject json) {
            try {
                id = json.optString("id");
                member_id = json.optString("member_id");
                pay_member_id = json.optString("pay_member_id");
                type_id = json.optString("type_id");
                amount = json.optString("amount");
                way = json.optString("way");
                refuel_amount = json.optString("refuel_amount");
                status = json.optString("status");
                order_number = json.optString("order_number");
                create_date = json.optString("create_date");
                title = json.optString("title");

            }catch (Exception e){
                // If json is null the first call throws, the stack trace is printed, and every
                // field stays null.
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Binds one entry to the item_my_refuel_gold layout.
     */
    public static class MyRefuelGoldView extends AppRecyclerAdapter.ViewHolder<MyRefuelGoldItem> {


        public MyRefuelGoldView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @BoundView(R.id.title)
        public TextView title;
        @BoundView(R.id.budget)
        public TextView budget;
        @BoundView(R.id.order_number)
        public TextView order_number;
        @BoundView(R.id.pay_shop)  //	付款商家名称
        public TextView pay_shop;
        @BoundView(R.id.balance)   // 充值后加油金余额  refuel_amount
        public TextView balance;
        @BoundView(R.id.time)
        public TextView time;//		充值时间

        @Override
        public void load(int i, MyRefuelGoldItem item) {
            title.setText(item.way);//充值方式
            /*    明细类型：1：进账；2：出账；      */
            if(item.type_id.equals("2")) {
                // Type "2" (outgoing) shows an amount of 30 as "-30" in yellow; any other type,
                // including an empty one, shows "+30" in green.
                budget.setText("-" + item.amount);
                budget.setTextColor(context.getResources().getColor(R.color.yellow));
            }else {
                budget.setTextColor(Color.parseColor("#1eb006"));
                budget.setText("+" + item.amount);
            }
            // Rows without an order number hide that line; VISIBLE is set back explicitly because
            // a recycled holder may have hidden it for an earlier row.
            if(TextUtils.isEmpty(item.order_number)){
                order_number.setVisibility(View.GONE);
            } else {
                order_number.setVisibility(View.VISIBLE);
                order_number.setText("订单编号:"+item.order_number);
            }
            pay_shop.setText("付款商家:"+item.title);
            balance.setText("当前可使用加油金:"+item.refuel_amount);//当前可使用加油金
            time.setText(item.create_date);
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_refuel_gold;
        }
    }

}
