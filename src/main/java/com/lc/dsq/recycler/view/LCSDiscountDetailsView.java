/*
 * Binds the header of a discount detail page: the shop title from item.shop, and the discount's
 * title and sales count from item.discount.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.LCSDiscountDetailsItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class LCSDiscountDetailsView extends AppRecyclerAdapter.ViewHolder<LCSDiscountDetailsItem> {

    @BoundView(R.id.tv_shop_title)
    public TextView tv_shop_title;

    @BoundView(R.id.tv_title)
    public TextView tv_title;

    @BoundView(R.id.tv_sales)
    public TextView tv_sales;

    public LCSDiscountDetailsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_discount_details;
    }

    @Override
    public void load(int position, LCSDiscountDetailsItem item) {
        // item.shop and item.discount are dereferenced without a check, so both must be set before
        // binding.
        tv_shop_title.setText(item.shop.title);

        tv_title.setText(item.discount.title);

        // The sales count follows the 销量: prefix, so sale_number 120 shows 销量:120.
        tv_sales.setText("销量:" + item.discount.sale_number);
    }
}
