/*
 * Lists experience-coupon records. Each row shows the coupon code on a coloured badge over a
 * background image chosen by amount, plus the receiving mobile number when one exists.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class ExperienceCouponRecordListAdapter extends AppRecyclerAdapter {

    public ExperienceCouponRecordListAdapter(Object object) {
        super(object);
        addItemHolder(ExperienceCouponRecordItem.class, ExperienceCouponRecordView.class);
    }

    public static class ExperienceCouponRecordView extends ViewHolder<ExperienceCouponRecordItem> {
        @BoundView(R.id.tv_code)
        private TextView tv_code;

        @BoundView(R.id.iv_experence_bg)
        private ImageView iv_experence_bg;

        @BoundView(R.id.ll_mobile)
        private LinearLayout ll_mobile;

        @BoundView(R.id.tv_experience_mobile)
        private TextView tv_experience_mobile;

        public ExperienceCouponRecordView(AppRecyclerAdapter adapter, Context context, View root) {
            super(adapter, context, root);
        }

        @Override
        public void load(final int position, final ExperienceCouponRecordItem item) {
            // Only "100" and "50" get their own artwork and badge colour. Every other amount,
            // including the empty default, falls through to the 10 artwork and its badge.
            if (item.amount.equals("100")) {
                iv_experence_bg.setBackgroundResource(R.mipmap.experience_100_icon);
                tv_code.setBackgroundResource(R.drawable.shape_ba1f31_corners);
            } else if (item.amount.equals("50")) {
                iv_experence_bg.setBackgroundResource(R.mipmap.experience_50_icon);
                tv_code.setBackgroundResource(R.drawable.shape_068197_corners);
            } else {
                iv_experence_bg.setBackgroundResource(R.mipmap.experience_10_icon);
                tv_code.setBackgroundResource(R.drawable.shape_b84c0e_corners);
            }

            // Hides the mobile row for null or empty values. Because rows are recycled, the other
            // branch must set VISIBLE again.
            if (item.mobile == null || item.mobile.isEmpty()) {
                ll_mobile.setVisibility(View.GONE);
            } else {
                ll_mobile.setVisibility(View.VISIBLE);
                tv_experience_mobile.setText(item.mobile);
            }

            tv_code.setText(item.code);
        }

        @Override
        public int resourceId() {
            return R.layout.item_experience_coupon_record_list;
        }
    }

    /**
     * Every field defaults to an empty string, so the equals calls on amount in load do not throw
     * unless the caller assigns null. Status and rainbow are not shown in this row.
     */
    public static class ExperienceCouponRecordItem extends Item {
        public String code = "";
        public String status = "";
        public String amount = "";
        public String rainbow = "";
        public String mobile = "";
    }
}
