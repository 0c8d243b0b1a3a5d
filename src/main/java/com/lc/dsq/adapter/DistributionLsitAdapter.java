/*
 * Lists distribution members with avatar, nickname, phone, time and commission. The adapter-level
 * type, set through setType and defaulting to "1", decides each row's background and whether taps
 * open the member's order pages. Each item's own type decides whether the commission amount and
 * the order button show. RushView reads both while binding, so a change to the adapter type shows
 * only after a rebind.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.DistributionOrderOrderActivity;
import com.lc.dsq.activity.MyDistributionOrderActivit;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class DistributionLsitAdapter extends AppRecyclerAdapter {

    /**
     * Compared against "1" in RushView.load. Any other value gives the plain background, and no
     * click handlers are set.
     */
    public String type = "1";

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Row data. A type of "1" marks a row that has commission, and id is the user id passed to the
     * order pages.
     */
    public static class DistributionItem extends AppRecyclerAdapter.Item {
        public String avatar;
        public String brokerage;
        public String nickname;
        public String username;
        public String create_time;
        public String distribution_title;
        public String id;
        public String type;
    }

    public DistributionLsitAdapter(Context context) {
        super(context);
        addItemHolder(DistributionItem.class, RushView.class);
    }

    public static class RushView extends ViewHolder<DistributionItem> {

        @BoundView(R.id.item_distribution_iv_avatar)
        private ImageView img;
        @BoundView(R.id.itme_distribution_tv_nickname)
        private TextView nickname;

        @BoundView(R.id.item_distribution_view_viewgroup)
        private ViewGroup detail;

        @BoundView(R.id.item_distribution_view_order)
        private ViewGroup order;

        @BoundView(R.id.item_distribution_bg)
        private ViewGroup bg;

        public RushView(AppRecyclerAdapter adapter, Context context, View root) {
            super(adapter, context, root);

        }

        @Override
        public void load(final int position, final DistributionItem rushItem) {
            GlideLoader.getInstance().get(object, rushItem.avatar, this.img);
            this.nickname.setText(rushItem.nickname);
            try {
                // The detail group's first three children are assumed to be TextViews in the order
                // phone, time, commission. getChildAt returns null past the end, and the exception
                // that follows is swallowed below.
                TextView mobile = ((TextView) this.detail.getChildAt(0));
                mobile.setText("手机 : " + rushItem.username);

                TextView time = ((TextView) this.detail.getChildAt(1));
                time.setText("时间 : " + rushItem.create_time);

                TextView money = ((TextView) this.detail.getChildAt(2));
                // A null item type throws here, and the catch then skips the commission text and
                // the order button visibility.
                if (rushItem.type.equals("1")) {
                    money.setText("佣金 : " + rushItem.brokerage + "元");
                } else {
                    money.setText("佣金 : 无");
                }

                order.setVisibility(rushItem.type.equals("1") ? View.VISIBLE : View.GONE);
            } catch (Exception ignored) {

            }

            // Casts the generic adapter back to read its type, so this holder works only inside
            // DistributionLsitAdapter.
            if (((DistributionLsitAdapter) adapter).type.equals("1")) {
                bg.setBackgroundResource(R.mipmap.fx_huiyuanbg);
                bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the nickname, brokerage and user_id extras to the member's order
                        // summary page.
                        context.startActivity(new Intent(context, MyDistributionOrderActivit.class)
                                .putExtra("nickname",rushItem.nickname)
                                .putExtra("brokerage",rushItem.brokerage)
                                .putExtra("user_id",rushItem.id));
                    }
                });
                order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order button opens the order list for the same user_id.
                        context.startActivity(new Intent(context,DistributionOrderOrderActivity.class).putExtra("user_id",rushItem.id));
                    }
                });
            } else {
                bg.setBackgroundResource(R.mipmap.distribution_bg);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_distributionlist_detail;
        }
    }
}
