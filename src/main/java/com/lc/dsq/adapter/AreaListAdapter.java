/*
 * Holder adapter for a list of AreaAreaListGet.Info entries, showing each entry's area_name in an
 * item_area_list row. The list given to the constructor goes to the base adapter, which calls
 * ViewHolder.load for each row.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.AreaAreaListGet;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class AreaListAdapter extends AppHolderAdapter<AreaAreaListGet.Info, AreaListAdapter.ViewHolder> {

    public AreaListAdapter(Context context, List<AreaAreaListGet.Info> list) {
        super(context, list);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<AreaAreaListGet.Info> {

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @BoundView(R.id.item_area_list_name)
        private TextView name;

        @Override
        protected int resourceId() {
            return R.layout.item_area_list;
        }

        @Override
        protected void load(Context context, int poisition, View convertView, AreaAreaListGet.Info info) {
            // Only the area name is shown; no other Info field is used by the row.
            name.setText(info.area_name);
        }
    }
}
