/*
 * Lists team members with avatar, nickname, commission and join time, and reports a tapped row's
 * item to a listener the owner sets on the adapter. Each holder keeps the item it last bound so
 * its click handler can hand that item back.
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

public class MyTeamsAdapter extends AppRecyclerAdapter {
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it stays null.
     */
    public OnItemClickListener onItemClickListener;

    public MyTeamsAdapter(Object t) {
        super(t);
        addItemHolder(TeamItem.class, TeamView.class);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TeamItem item);
    }

    public static class TeamItem extends Item {
        public String id = "";
        public String member_id = "";
        public String create_time = "";
        public String username = "";
        public String nickname = "";
        public String avatar = "";
        public String count_amount = "";
        public String count_num = "";
    }

    public static class TeamView extends ViewHolder<TeamItem> implements View.OnClickListener {
        @BoundView(R.id.ri_avatar)
        private RoundedImageView ri_avatar;
        @BoundView(R.id.tv_nickname)
        private TextView tv_nickname;
        @BoundView(R.id.tv_amount)
        private TextView tv_amount;
        @BoundView(R.id.tv_time)
        private TextView tv_time;
        @BoundView(R.id.tv_amount_state)
        private TextView tv_amount_state;

        @BoundView(value = R.id.item_layout, isClick = true)
        private View item_layout;

        /**
         * Replaced on every bind, so a click reports the data currently shown in the row.
         */
        private TeamItem item;

        public TeamView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_my_teams;
        }

        @Override
        public void load(int i, TeamItem item) {
            this.item = item;
            GlideLoader.getInstance().get(object, item.avatar, ri_avatar);
            tv_nickname.setText(item.nickname);
            // A count_amount of 120 shows as "佣金:120积分".
            tv_amount.setText("佣金:"+item.count_amount+"积分");
            tv_time.setText(item.create_time);
        }

        /**
         * item_layout is bound with isClick, and its taps arrive here; any other view id falls
         * through the switch without action.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_layout:
                    if (((MyTeamsAdapter) adapter).onItemClickListener != null) {
                        ((MyTeamsAdapter) adapter).onItemClickListener.onItemClick(item);
                    }
                    break;
            }
        }
    }
}
