/*
 * Binds one line of a stored-value card's transaction history. type_mark decides the amount's
 * sign, colour and label, and the creation time is shown after that. Nothing is bound unless the
 * holder's adapter is a MyStoreValueCardDetailAdapter.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.MyStoreValueCardDetailAdapter;
import com.lc.dsq.recycler.item.MyStoreValueCardDetailItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class MyStoreValueCardDetailView extends AppRecyclerAdapter.ViewHolder<MyStoreValueCardDetailItem> {
    @BoundView(R.id.tv_money)
    private TextView money;
    @BoundView(R.id.tv_chongzhi)
    private TextView tv_chongzhi;

    @BoundView(R.id.tv_time)
    private TextView time;

    public MyStoreValueCardDetailView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, MyStoreValueCardDetailItem myStoreValueCardDetailItem) {
        //注意这里要判断

        if (adapter instanceof MyStoreValueCardDetailAdapter) {
            //充值默认为+，消费为-
            if (myStoreValueCardDetailItem.type_mark.equals("+")) {

                //1，金额变绿，并+加在前面
                money.setText("+" + myStoreValueCardDetailItem.amount);
                money.setTextColor(Color.parseColor("#1eb006"));
                //2，文字变为"充值"
                tv_chongzhi.setText("充值");

            } else if (myStoreValueCardDetailItem.type_mark.equals("-")) {

                //1，金额变橙，并-加在前面
                money.setText("-" + myStoreValueCardDetailItem.amount);
                money.setTextColor(Color.parseColor("#f3891e"));
                //2，文字变为"消费"
                tv_chongzhi.setText("消费");

            }
            // The time is set for every mark, including one that matches neither branch, but only
            // inside the adapter check.
            time.setText(myStoreValueCardDetailItem.create_time);

        }
    }

    @Override
    public int resourceId() {
        return R.layout.itme_store_value_card_detail;
    }
}
