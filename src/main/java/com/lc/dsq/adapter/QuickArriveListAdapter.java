/*
 * Shows quick-arrive price options as QuickArriveItem rows in an AppRecyclerAdapter and keeps a
 * single selection among them. Tapping a row's background image sets that row's select to "1" and
 * every other row's to "0" across the adapter's whole list. It then notifies the adapter so each
 * row redraws its icon from its own flag.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;

public class QuickArriveListAdapter extends AppRecyclerAdapter {

    public QuickArriveListAdapter(Object object) {
        super(object);
        this.addItemHolder(QuickArriveItem.class, QuickArriveView.class);
    }

    @Override
    public ArrayList<Item> getList() {
        return super.getList();
    }

    public static class QuickArriveView extends AppRecyclerAdapter.ViewHolder<QuickArriveItem> {

        @BoundView(R.id.iv_quickarrive_bg)
        private ImageView iv_quickarrive_bg;
        @BoundView(R.id.tv_cut)
        private TextView tv_cut;
        @BoundView(R.id.tv_desc)
        private TextView tv_desc;
        @BoundView(R.id.tv_price)
        private TextView tv_price;
        @BoundView(R.id.tv_pre_price)
        private TextView tv_pre_price;


        public QuickArriveView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, final QuickArriveItem item) {
            // Only "0" shows the unselected icon, and new items start at "0" through the field
            // default.
            if (item.select.equals("0")) {
                iv_quickarrive_bg.setBackgroundResource(R.mipmap.quickarrive_unselect_icon);
            } else {
                iv_quickarrive_bg.setBackgroundResource(R.mipmap.quickarrive_select_icon);
            }
            iv_quickarrive_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every entry in the adapter's list is cast to QuickArriveItem, so any other
                    // Item type in the list would throw ClassCastException here. With four rows
                    // and a tap on row 2, the flags end as 0, 0, 1, 0.
                    for (int i = 0; i < getAdapter(QuickArriveListAdapter.class).getList().size(); i++) {
                        QuickArriveItem row = (QuickArriveItem) getAdapter(QuickArriveListAdapter.class).getList().get(i);
                        if (position == i) {
                            row.select = "1";
                        } else {
                            row.select = "0";
                        }
                        Log.e("点击了", i + "///" + row.price + "//" + row.select);
                    }
                    iv_quickarrive_bg.setBackgroundResource(R.mipmap.quickarrive_select_icon);
                    getAdapter(QuickArriveListAdapter.class).notifyDataSetChanged();

                }
            });
            // Fields default to empty strings, so an item whose fields were never filled shows
            // blank text rather than failing.
            tv_cut.setText(item.cut);
            tv_desc.setText(item.desc);
            tv_price.setText(item.price);
            tv_pre_price.setText(item.pre_price);
        }

        @Override
        public int resourceId() {
            return R.layout.item_quickarrive_list;
        }
    }

    /**
     * All fields are strings; dura, highest, id and level are carried but QuickArriveView does not
     * show them.
     */
    public static class QuickArriveItem extends AppRecyclerAdapter.Item {
        public String cut = "";
        public String desc = "";
        public String dura = "";
        public String highest = "";
        public String id = "";
        public String level = "";
        public String pre_price = "";
        public String price = "";
        public String select = "0";
    }
}
