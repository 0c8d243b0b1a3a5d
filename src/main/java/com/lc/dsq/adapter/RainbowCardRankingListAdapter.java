/*
 * Shows a ranked list of members: each JSON row is copied into an RCRankingListItem, and
 * RCRankingListView draws it by list position, with alternating row tints, medal images for the
 * first three places and a 1-based number for the rest, plus avatar, username and count. The rank
 * shown comes from the adapter position, not from the rownum field, so rows must be supplied
 * already in rank order.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import org.json.JSONObject;

public class RainbowCardRankingListAdapter extends AppRecyclerAdapter {

    public RainbowCardRankingListAdapter(Object object) {
        super(object);
        // Pairs the item class with its holder class, so each RCRankingListItem added to this
        // adapter is drawn by an RCRankingListView.
        addItemHolder(RCRankingListItem.class, RCRankingListView.class);
    }

    public static class RCRankingListItem extends Item {

            public String member_id;
            public String create_time;
            public int cnt;
            public int rownum;
            public String username;
            public String avatar;

        /**
         * A missing key does not throw here: optString yields an empty string and optInt yields 0,
         * so a row without cnt shows a count of 0.
         */
        public RCRankingListItem(JSONObject json) {

            try {
                member_id = json.optString("member_id");
                create_time = json.optString("create_time");
                cnt = json.optInt("cnt");
                rownum = json.optInt("rownum");
                username = json.optString("username");
                avatar = json.optString("avatar");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class RCRankingListView extends ViewHolder<RCRankingListItem> {
        @BoundView(R.id.ll_layout)
        private LinearLayout ll_layout;
        @BoundView(R.id.tv_ranking)
        private TextView tv_ranking;
        @BoundView(R.id.iv_ranking)
        private ImageView iv_ranking;
        @BoundView(R.id.ri_avatar)
        private RoundedImageView ri_avatar;
        @BoundView(R.id.tv_phone_number)
        private TextView tv_phone_number;
        @BoundView(R.id.tv_promote_number)
        private TextView tv_promote_number;

        public RCRankingListView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rc_ranking_list;
        }

        @Override
        public void load(int position, RCRankingListItem model) {

            // Even positions (0, 2, 4…) get the #33f9c7cd tint, whose leading 33 is the alpha
            // byte, and odd ones get white. Both branches set a color because recycled holders
            // would otherwise keep the previous row's tint.
            if(position % 2 ==0){
                ll_layout.setBackgroundColor(Color.parseColor("#33f9c7cd"));
            }else{
                ll_layout.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            // Positions 0 to 2 hide the number and show a medal image. Every branch sets both
            // views' visibility, so a recycled holder that last showed a medal shows the number
            // again. Position 3 falls to the default and shows "4".
            switch (position){
                case 0:
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setBackgroundResource(R.mipmap.image_top1);
                    break;
                case 1:
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setBackgroundResource(R.mipmap.image_top2);
                    break;
                case 2:
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setBackgroundResource(R.mipmap.image_top3);
                    break;
                default:
                    tv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setVisibility(View.GONE);
                    tv_ranking.setText("" + (position+1));
                    break;
            }

            GlideLoader.getInstance().get(object, model.avatar, ri_avatar);

            tv_phone_number.setText(model.username);
            // With cnt 12 the label reads 推广12人.
            tv_promote_number.setText("推广" + model.cnt+"人");

        }
    }
}
