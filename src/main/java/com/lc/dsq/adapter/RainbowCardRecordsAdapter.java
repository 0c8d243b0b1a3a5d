/*
 * Lists card transactions: each JSON record becomes a RainbowCardRecordsItem, and
 * RainbowCardRecordsView shows its title, time and a signed amount whose sign, color and suffix
 * depend on type. Type 1 is drawn as a deduction; every other type is drawn as a credit.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import org.json.JSONObject;

public class RainbowCardRecordsAdapter extends AppRecyclerAdapter {

    public RainbowCardRecordsAdapter(Object object) {
        super(object);
        addItemHolder(RainbowCardRecordsItem.class, RainbowCardRecordsView.class);
    }

    public static class RainbowCardRecordsItem extends Item {

        public String title;
        public String amount;
        public int type;
        public String create_time;
        public String type_name;

        /**
         * Absent keys give empty strings and a type of 0, and type 0 takes the credit branch when
         * the row is drawn.
         */
        public RainbowCardRecordsItem(JSONObject json) {

            try {
                title = json.optString("title");
                amount = json.optString("amount");
                type = json.optInt("type");
                create_time = json.optString("create_time");
                type_name = json.optString("type_name");

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static class RainbowCardRecordsView extends ViewHolder<RainbowCardRecordsItem> {
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.tv_time)
        private TextView tv_time;
        @BoundView(R.id.tv_amount)
        private TextView tv_amount;


        public RainbowCardRecordsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rainbow_card_records;
        }

        @Override
        public void load(int position, RainbowCardRecordsItem model) {
            tv_title.setText(model.title);
            tv_time.setText(model.create_time);
            // Only type 1 gets the "- ¥" prefix and R.color.yellow: amount "20" shows "- ¥20". Any
            // other value, including 0 from a missing key, shows "+20" followed by type_name in
            // #1eb006. Each branch sets the color so a recycled row never keeps the other branch's
            // color.
            if(model.type == 1){
                tv_amount.setText("- ¥"+ model.amount);
                tv_amount.setTextColor(context.getResources().getColor(R.color.yellow));
            }else{
                tv_amount.setTextColor(Color.parseColor("#1eb006"));
                tv_amount.setText("+"+model.amount+model.type_name);
            }

        }
    }
}
