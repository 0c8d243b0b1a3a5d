/*
 * Lists AreaCityListGet entries one per row, showing only each entry's area_name. The helper
 * holder adapter inflates the layout given by resourceId and fills the @BoundView field before
 * load runs.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.AreaCityListGet;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class CityListAdapter extends AppHolderAdapter<AreaCityListGet.Info, CityListAdapter.ViewHolder> {

    public CityListAdapter(Context context, List<AreaCityListGet.Info> list) {
        super(context, list);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<AreaCityListGet.Info> {

        /**
         * Filled by the helper from the annotated view id, so the id must exist in item_city_list.
         */
        @BoundView(R.id.item_city_list_name)
        private TextView name;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int i,  View view, AreaCityListGet.Info info) {
            // Only the area name is displayed; the row has no click handling of its own.
            name.setText(info.area_name);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_city_list;
        }
    }
}
