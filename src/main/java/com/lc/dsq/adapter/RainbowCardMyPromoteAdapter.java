/*
 * Lists promotion records built from JSON, showing rank, user name, reward and creation time in
 * each row. RCPromoteItem pulls its fields out of a JSONObject, and RCPromoteView writes them into
 * four text views when the base AppRecyclerAdapter binds the row.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import org.json.JSONObject;

public class RainbowCardMyPromoteAdapter extends AppRecyclerAdapter {
    public RainbowCardMyPromoteAdapter(Object object) {
        super(object);
        addItemHolder(RCPromoteItem.class, RCPromoteView.class);
    }

    public static class RCPromoteView extends AppRecyclerAdapter.ViewHolder<RCPromoteItem> {
        @BoundView(R.id.tv_ranking)
        private TextView tv_ranking;
        @BoundView(R.id.tv_phone_number)
        private TextView tv_phone_number;
        @BoundView(R.id.tv_reward)
        private TextView tv_reward;
        @BoundView(R.id.tv_date)
        private TextView tv_date;

        public RCPromoteView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, RCPromoteItem item) {
            tv_ranking.setText(item.key);
            tv_phone_number.setText(item.username);
            // The reward is the raw amount string between a "+" and a fixed suffix, so amount "5"
            // shows as "+5" followed by that suffix; nothing is parsed as a number.
            tv_reward.setText("+" + item.amount + "积分");
            tv_date.setText(item.create_time);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rc_my_promote;
        }
    }

    public static class RCPromoteItem extends AppRecyclerAdapter.Item {
        public String id;
        public String amount;
        public String create_time;
        public String username;
        public String key;

        /**
         * optString yields an empty string for a missing key, so absent fields show blank. A null
         * object throws NullPointerException on the first call, which the catch swallows, leaving
         * every field null.
         */
        public RCPromoteItem(JSONObject object) {
            try {
                id = object.optString("id");
                amount = object.optString("amount");
                create_time = object.optString("create_time");
                username = object.optString("username");
                key = object.optString("key");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
