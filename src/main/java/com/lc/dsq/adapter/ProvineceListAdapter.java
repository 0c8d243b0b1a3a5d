/*
 * Lists provinces from AreaProvinceListGet.Info records as one text row each, on the
 * AppHolderAdapter base, which inflates resourceId and fills the bound views.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.AreaProvinceListGet;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

/**
 * The list given to the constructor backs the rows; the base adapter pairs each entry with a
 * ViewHolder and calls load for it.
 */
public class ProvineceListAdapter extends AppHolderAdapter<AreaProvinceListGet.Info, ProvineceListAdapter.ViewHolder> {

    public ProvineceListAdapter(Context context, List<AreaProvinceListGet.Info> data) {
        super(context, data);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<AreaProvinceListGet.Info> {

        @BoundView(R.id.item_provinece_list_name)
        private TextView name;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View v, AreaProvinceListGet.Info item) {
            // Each row shows only area_name from its Info item.
            name.setText(item.area_name);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_provinece_list;
        }


    }
}
