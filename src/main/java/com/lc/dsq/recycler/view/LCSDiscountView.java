/*
 * Binds one discount offer in a life-circle list, showing the shop title, offer title and sales
 * count. Its buy button opens LifeCircleVouchersActivity for that offer.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleVouchersActivity;
import com.lc.dsq.recycler.item.LCSDiscountItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class LCSDiscountView extends AppRecyclerAdapter.ViewHolder<LCSDiscountItem> {

    @BoundView(R.id.tv_shop_title)
    public TextView tv_shop_title;

    @BoundView(R.id.tv_title)
    public TextView tv_title;

    @BoundView(R.id.tv_sales)
    public TextView tv_sales;

    @BoundView(R.id.tv_buy)
    public TextView tv_buy;

    public LCSDiscountView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_discount;
    }

    @Override
    public void load(int position, final LCSDiscountItem item) {
        tv_shop_title.setText(item.shop_title);

        tv_title.setText(item.title);

        // For example, sale_number 8 shows 销量:8.
        tv_sales.setText("销量:" + item.sale_number);

        // The listener is replaced on each bind and captures the final item, so a recycled row
        // launches the offer it currently shows.
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launch source is marked as FROM_DISCOUNT, and the shop_id and the offer's id
                // are passed along as extras.
                context.startActivity(new Intent(context, LifeCircleVouchersActivity.class).putExtra("from_type", LifeCircleVouchersActivity.FROM_DISCOUNT).putExtra("shop_id", item.shop_id).putExtra("id", item.id));
            }
        });
    }
}
