/*
 * Lists commission records; CommissionView binds each row with the user's avatar, nickname, status
 * text, amount and time. The adapter is built from an Object rather than a Context, and the image
 * loader receives the holder's object when loading avatars.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class CommissionListAdapter extends AppRecyclerAdapter{

    public CommissionListAdapter(Object object) {
        super(object);
        this.addItemHolder(CommissionItem.class, CommissionView.class);
    }

    /**
     * Every field starts as an empty string, so a field left unset shows nothing rather than
     * "null".
     */
    public static class CommissionItem extends Item {
        public String id = "";
        public String amount = "";
        public String create_time = "";
        public String status = "";
        public String username = "";
        public String nickname = "";
        public String avatar = "";
        public String status_name = "";

    }

    public static class CommissionView extends ViewHolder<CommissionItem> {

        @BoundView(R.id.ri_avatar)
        private RoundedImageView ri_avatar;
        @BoundView(R.id.tv_nickname)
        private TextView tv_nickname;
        @BoundView(R.id.tv_amount_state)
        private TextView tv_amount_state;
        @BoundView(R.id.tv_amount)
        private TextView tv_amount;
        @BoundView(R.id.tv_time)
        private TextView tv_time;

        public CommissionView(AppRecyclerAdapter appRecyclerAdapter, Context context, View view) {
            super(appRecyclerAdapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_commission_list;
        }

        @Override
        public void load(int position, CommissionItem item) {
            GlideLoader.getInstance().get(object, item.avatar, ri_avatar);
            tv_nickname.setText(item.nickname);
            tv_amount_state.setText(item.status_name);
            // The amount is wrapped as "佣金:" plus the amount plus "积分", e.g. amount "20" shows
            // "佣金:20积分".
            tv_amount.setText("佣金:" + item.amount + "积分");
            tv_time.setText(item.create_time);
        }
    }

}
