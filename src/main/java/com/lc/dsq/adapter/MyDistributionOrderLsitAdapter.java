/*
 * Shows distribution order rows: the constructor maps MyDistributionOrderItem to RushView, whose
 * load writes four of the item's fields into the first four children of one ViewGroup in the row
 * layout.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class MyDistributionOrderLsitAdapter extends AppRecyclerAdapter {
    public MyDistributionOrderLsitAdapter(Context activity) {
        super(activity);
        addItemHolder(MyDistributionOrderItem.class, MyDistributionOrderLsitAdapter.RushView.class);
    }

    public static class RushView extends AppRecyclerAdapter.ViewHolder<MyDistributionOrderItem> {

        @BoundView(R.id.item_mydistributionorder_view)
        private ViewGroup detail;
        public RushView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        /**
         * Children 0 to 3 of detail must be TextViews receiving create_time, pay_time, price and
         * brokerage in that order; with no try block here, a missing child throws
         * NullPointerException and another view type throws ClassCastException.
         */
        @Override
        public void load(int position, MyDistributionOrderItem item) {
            ((TextView) (detail.getChildAt(0))).setText(item.create_time);
            ((TextView) (detail.getChildAt(1))).setText(item.pay_time);
            ((TextView) (detail.getChildAt(2))).setText(item.price);
            ((TextView) (detail.getChildAt(3))).setText(item.brokerage);
        }

        @Override
        public int resourceId() {
            return R.layout.item_mydistributionlistorder_detail;
        }
    }

    /**
     * Implementing Serializable lets instances travel in an Intent or Bundle; only four of the
     * eight fields are displayed by RushView.
     */
    public static class MyDistributionOrderItem extends AppRecyclerAdapter.Item implements Serializable {
        public String shop_order_number;
        public String status;
        public String pay_time;
        public String create_time;
        public String price;
        public String brokerage;
        public String member_id;
        public String order_number;
    }
}
