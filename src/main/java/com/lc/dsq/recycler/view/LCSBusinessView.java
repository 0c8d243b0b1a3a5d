/*
 * Binds a life-circle shop's business block: remarks, business hours and branch count. A tap on
 * the branch row opens LifeCircleShopListActivity with the shop's id. Text fields that arrive as
 * the literal string "null" are treated like missing values.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleShopListActivity;
import com.lc.dsq.recycler.item.LCSBusinessItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class LCSBusinessView extends AppRecyclerAdapter.ViewHolder<LCSBusinessItem> {
    @BoundView(R.id.tv_remark)
    private TextView tv_remark;

    @BoundView(R.id.tv_business_hours)
    private TextView tv_business_hours;

    @BoundView(isClick = true, value = R.id.rl_shop_branch_num)
    private RelativeLayout rl_shop_branch_num;

    @BoundView(R.id.tv_shop_branch_num)
    private TextView tv_shop_branch_num;

    public LCSBusinessView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_business;
    }

    @Override
    public void load(int position, final LCSBusinessItem item) {

        // Remarks are shown only when they are non-null, not the text "null", and non-empty.
        // Otherwise the view is GONE and takes no space.
        if (item.remarks != null && !item.remarks.equals("null") && !item.remarks.isEmpty()) {
            tv_remark.setVisibility(View.VISIBLE);

            // HTML breaks become newlines for the plain-text view, so "A<br/>B" shows on two
            // lines. Only the exact "<br/>" form is replaced.
            if (item.remarks.contains("<br/>")) {
                String remarks = item.remarks.replace("<br/>", "\n");
                tv_remark.setText(remarks);
            } else {
                tv_remark.setText(item.remarks);
            }

        } else {
            tv_remark.setVisibility(View.GONE);
        }

        // Missing hours leave the previous text in place, unlike remarks, which are hidden.
        if (item.business_hours != null && !item.business_hours.equals("null")) {
            tv_business_hours.setText(item.business_hours);
        }

        // For example, shop_branch_num 3 shows 共3家分店.
        tv_shop_branch_num.setText("共" + item.shop_branch_num + "家分店");

        // A new listener is set on each bind and captures this row's item, so the shop_id it sends
        // always matches the shown shop.
        rl_shop_branch_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LifeCircleShopListActivity.class).putExtra("shop_id", item.shop_id));
            }
        });

    }
}
