/*
 * Shows an order's rich-text content in a single text view.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.OrderLCContentItem;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class OrderLCContentView extends AppRecyclerAdapter.ViewHolder<OrderLCContentItem> {
    @BoundView(R.id.tv_content)
    private TextView tv_content;

    public OrderLCContentView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, OrderLCContentItem item) {
        // The raw content goes through DSQUtils.replaceHtml first. Html.fromHtml then turns the
        // result into styled text for the view.
        tv_content.setText(Html.fromHtml(DSQUtils.replaceHtml(item.content)));
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_lc_content;
    }
}
