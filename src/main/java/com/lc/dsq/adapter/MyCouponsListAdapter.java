/*
 * Binds coupon rows in a RecyclerView: the constructor registers MyCouponsItem with MyCouponsView,
 * and load picks the card image and code badge from type and amount, then sets status-dependent
 * text, buttons and a selection circle. The circle toggles the item's own select field between "0"
 * and "1", so a choice lives on the item rather than on the recycled view and survives rebinding.
 * Holders are recycled, so load reinstalls every click listener on each bind instead of relying on
 * ones set for an earlier row.
 */
package com.lc.dsq.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LookActiveMerchantsActivity;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.ShareUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class MyCouponsListAdapter extends AppRecyclerAdapter {
    public MyCouponsListAdapter(Object object) {
        super(object);
        // Maps MyCouponsItem to MyCouponsView; items of any other class have no holder registered
        // by this adapter.
        addItemHolder(MyCouponsItem.class, MyCouponsView.class);
    }

    public static class MyCouponsView extends AppRecyclerAdapter.ViewHolder<MyCouponsItem> {
        @BoundView(R.id.iv_select_circle)
        private ImageView iv_select_circle;
        @BoundView(R.id.iv_experence_bg)
        private ImageView iv_experence_bg;
        @BoundView(R.id.tv_code)
        private TextView tv_code;
        @BoundView(R.id.tv_status)
        private TextView tv_status;
        @BoundView(R.id.tv_describe)
        private TextView tv_describe;
        @BoundView(R.id.rl_select_circle)
        private RelativeLayout rl_select_circle;
        @BoundView(R.id.tv_vip_describe)
        private TextView tv_vip_describe;
        public MyCouponsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);

        }
        /**
         * Last item bound to this holder; the selection listener reads it through
         * MyCouponsView.this so a tap acts on whichever item the row currently shows.
         */
        public MyCouponsItem item;
        @Override
        public void load(int position, final MyCouponsItem item) {
            this.item=item;
            Log.e("测试",this.item.type);
            // Type "2" hides the accelerate line and uses the experience image set; any other
            // type, empty included, shows it and uses the subsidy set. type, amount, status, show,
            // select and showQuick must be non-null here, or equals throws NullPointerException.
            if (this.item.type.equals("2")){
                tv_vip_describe.setVisibility(View.GONE);
                // Amount is matched as exact text, so values such as "1000.00" or "20" fall
                // through to the last branch; for example type "2" with amount "50" gives
                // experience_50_icon with the 068197 badge, while amount "" gives
                // experience_1_icon with the 167406 badge.
                if (this.item.amount.equals("1000")){
                    iv_experence_bg.setBackgroundResource(R.mipmap.experience_1000_icon);
                    tv_code.setBackgroundResource(R.drawable.shape_b84c0e_corners);
                }else if (this.item.amount.equals("500")){
                    iv_experence_bg.setBackgroundResource(R.mipmap.experience_500_icon);
                    tv_code.setBackgroundResource(R.drawable.shape_b84c0e_corners);
                }else if (this.item.amount.equals("100")){
                    iv_experence_bg.setBackgroundResource(R.mipmap.experience_100_icon);
                    tv_code.setBackgroundResource(R.drawable.shape_ba1f31_corners);
                }else if (this.item.amount.equals("50")){
                    iv_experence_bg.setBackgroundResource(R.mipmap.experience_50_icon);
                    tv_code.setBackgroundResource(R.drawable.shape_068197_corners);
                }else if (this.item.amount.equals("10")) {
                    iv_experence_bg.setBackgroundResource(R.mipmap.experience_10_icon);
                    tv_code.setBackgroundResource(R.drawable.shape_b84c0e_corners);
                }else{
                    iv_experence_bg.setBackgroundResource(R.mipmap.experience_1_icon);
                    tv_code.setBackgroundResource(R.drawable.shape_167406_corners);
                }
            }else {
                tv_vip_describe.setVisibility(View.VISIBLE);
                if (this.item.amount.equals("1000")){
                    iv_experence_bg.setBackgroundResource(R.mipmap.subsidy_1000_icon);
                    tv_code.setBackgroundResource(R.drawable.shape_b84c0e_corners);
                }else if (this.item.amount.equals("500")){
                    iv_experence_bg.setBackgroundResource(R.mipmap.subsidy_500_icon);
                    tv_code.setBackgroundResource(R.drawable.shape_b84c0e_corners);
                }else if (this.item.amount.equals("100")){
                    iv_experence_bg.setBackgroundResource(R.mipmap.subsidy_100_icon);
                    tv_code.setBackgroundResource(R.drawable.shape_ba1f31_corners);
                }else if (this.item.amount.equals("50")){
                    iv_experence_bg.setBackgroundResource(R.mipmap.subsidy_50_icon);
                    tv_code.setBackgroundResource(R.drawable.shape_068197_corners);
                }else if (this.item.amount.equals("10")) {
                    iv_experence_bg.setBackgroundResource(R.mipmap.subsidy_10_icon);
                    tv_code.setBackgroundResource(R.drawable.shape_b84c0e_corners);
                }else{
                    iv_experence_bg.setBackgroundResource(R.mipmap.subsidy_1_icon);
                    tv_code.setBackgroundResource(R.drawable.shape_167406_corners);
                }
            }

            tv_code.setText(this.item.code);
            // This merchant-list listener stays for every status except "2", where a later
            // setOnClickListener replaces it, so the order of the two calls decides which action
            // the button has.
            tv_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, LookActiveMerchantsActivity.class));
                    }
                });
            // The circle is visible only for status "2" with show "1"; the background set in these
            // branches is overwritten by the select check just below, which runs for every status.
            if (this.item.status.equals("2")){
                if (this.item.show.equals("1")){
                    rl_select_circle.setVisibility(View.VISIBLE);
                    iv_select_circle.setBackgroundResource(R.mipmap.circle_unselect_icon);
                }else {
                    rl_select_circle.setVisibility(View.GONE);
                    iv_select_circle.setBackgroundResource(R.mipmap.circle_unselect_icon);
                }
            }else {
                rl_select_circle.setVisibility(View.GONE);
            }
            if (this.item.select.equals("0")){
                iv_select_circle.setBackgroundResource(R.mipmap.circle_unselect_icon);
            }else {
                iv_select_circle.setBackgroundResource(R.mipmap.circle_select_icon);
            }
            // Flipping item.select and the icon in the same step keeps the stored choice and the
            // image in agreement without rebinding the row.
            rl_select_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyCouponsView.this.item.select.equals("0")){
                        iv_select_circle.setBackgroundResource(R.mipmap.circle_select_icon);
                        MyCouponsView.this.item.select = "1";
                    }else {
                        iv_select_circle.setBackgroundResource(R.mipmap.circle_unselect_icon);
                        MyCouponsView.this.item.select = "0";
                    }
                }
            });
            // showQuick "1" picks the first text and any other value the second; the text is set
            // even when type "2" has hidden the view.
            if (this.item.showQuick.equals("1")){
                tv_vip_describe.setText("已开通加速特权，积分秒到账");
            }else {
                tv_vip_describe.setText("开通加速特权，积分秒到账");
            }
            // For type "1", only status "1" changes tv_status visibility (hidden). For any other
            // type, status "1" shows it with the merchants text. Status "2" sets its text and shows
            // it; status "3" sets its text but not its visibility.
            if (this.item.type.equals("1")) {
                if (this.item.status.equals("1")) {
                    tv_status.setVisibility(View.GONE);
                }
            }else {
                if (this.item.status.equals("1")) {
                    tv_status.setText("查看活动商家");
                    tv_status.setVisibility(View.VISIBLE);
                }
            }
                // Status "2" shows the days left from end_days and makes tv_status share this
                // coupon. Status "3" shows the issued integral. Other statuses hide tv_describe.
                if (this.item.status.equals("2")) {
                    tv_status.setText("立即分享");
                    tv_status.setVisibility(View.VISIBLE);
                    tv_describe.setVisibility(View.VISIBLE);
                    tv_describe.setText("距返现积分还剩" + this.item.end_days + "天");
                    tv_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Builds the share link by appending this coupon's code as the code
                            // query parameter.
                            String shopURL = "http://www.coupon-share.example/mobile/butie.html?code="+MyCouponsView.this.item.code;
                            DSQShareUtil.getHomeShareConfig(context);
                            ShareUtils shareUtils = new ShareUtils();
                            // The cast requires the holder's context to be an Activity, otherwise
                            // the tap throws ClassCastException; the icon bitmap is requested anew
                            // on each tap.
                            shareUtils.sharePop((Activity) context, ShareUtils.getLocalBitmap(context, R.mipmap.red_bag_icon), "助力好友加速获得积分",
                                    "大商圈惠民补贴消费100补100","大商圈惠民补贴消费100补100" ,shopURL);
                        }
                    });
                } else if (this.item.status.equals("3")) {
                    tv_status.setText("已发放");
                    tv_describe.setVisibility(View.VISIBLE);
                    tv_describe.setText("已发放" + this.item.integral + "积分");
                } else {
                    tv_describe.setVisibility(View.GONE);
                }

        }

        @Override
        public int resourceId() {
            // Row layout inflated for this holder; it must contain every id bound by the fields
            // above.
            return R.layout.item_my_coupon_list;
        }
    }

    /**
     * All fields are strings compared as text in load; their non-null defaults keep those equals
     * calls from throwing when a field is never assigned. select, show and showQuick start at "0",
     * meaning unselected, circle hidden and the second accelerate text; id, rainbow and member_id
     * are not read by MyCouponsView.
     */
    public static class MyCouponsItem extends AppRecyclerAdapter.Item {
        public String id = "";
        public String code = "";
        public String status = "";
        public String amount = "";
        public String rainbow = "";
        public String member_id = "";
        public String type = "";
        public String end_days = "";
        public String integral = "";
        public String select = "0";
        public String show="0";
        public String showQuick="0";
    }
}
