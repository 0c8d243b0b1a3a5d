/*
 * Lists orders credited through distribution, one row per order. Each row shows the buyer's avatar
 * and nickname, the order and payment times, the amount, the commission and the member level.
 * Items are Serializable, so callers can put them in intents or bundles. RushView fills the fixed
 * text views directly and fills the three detail lines by child position inside a try block.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

public class DistributionOrderLsitAdapter extends AppRecyclerAdapter {

    /**
     * Flat row bean filled by the caller. Status, order numbers and ids are carried but not shown
     * in this row.
     */
    public static class DistributionOrderItem extends AppRecyclerAdapter.Item implements Serializable {
        public String avatar;
        public String brokerage;
        public String nickname;
        public String order_number;
        public String create_time;
        public String distribution_id;
        public String id;
        public String level;
        public String member_id;
        public String pay_time;
        public String price;
        public String referrals_id;
        public String shop_order_number;
        public String status;

    }

    public DistributionOrderLsitAdapter(Context context) {
        super(context);
        addItemHolder(DistributionOrderItem.class, RushView.class);
    }

    public static class RushView extends ViewHolder<DistributionOrderItem> {

        @BoundView(R.id.item_distributionorder_iv_avatar)
        private ImageView img;

        @BoundView(R.id.itme_distributionorder_tv_nickname)
        private TextView nickname;

        @BoundView(R.id.item_distributionorder_tv_createtime)
        private TextView createtime;

        @BoundView(R.id.item_distributionorder_tv_paytime)
        private TextView paytime;

        @BoundView(R.id.item_distributionorder_view_viewgroup)
        private ViewGroup detail;

        public RushView(AppRecyclerAdapter adapter, Context context, View root) {
            super(adapter, context, root);

        }

        @Override
        public void load(final int position, final DistributionOrderItem rushItem) {
            GlideLoader.getInstance().get(object, rushItem.avatar, this.img);
            this.nickname.setText(rushItem.nickname);
            this.createtime.setText("订单时间 : " + rushItem.create_time);
            // The epoch start date marks an unpaid order and is replaced with an unpaid label.
            // This line is outside the try, so a null pay_time throws.
            this.paytime.setText("付款时间 : " + (rushItem.pay_time.equals("1970-01-01") ? "未付款" : rushItem.pay_time));

            try {
                // Despite the local names, children 0, 1 and 2 of the detail group hold the
                // amount, the commission and the level.
                TextView mobile = ((TextView) this.detail.getChildAt(0));
                mobile.setText("金额 : " + rushItem.price + "元");

                TextView time = ((TextView) this.detail.getChildAt(1));
                time.setText("佣金 : " + rushItem.brokerage + "元");

                TextView money = ((TextView) this.detail.getChildAt(2));
                // Levels "0", "1" and "2" map to self, first-level and second-level member. Any
                // other value leaves the text the recycled row last showed.
                if (rushItem.level.equals("0")) {
                    money.setText("级别 : 本人");
                } else if(rushItem.level.equals("1")){
                    money.setText("级别 : 一级会员");
                }else if(rushItem.level.equals("2")){
                    money.setText("级别 : 二级会员");
                }
            } catch (Exception ignored) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_distributionlistorder_detail;
        }
    }
}
