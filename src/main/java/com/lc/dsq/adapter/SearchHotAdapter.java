/*
 * Shows each hot-search keyword string as one row from item_search_hot, with the holder's load
 * writing the keyword into the row's text view.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

public class SearchHotAdapter extends AppHolderAdapter<String, SearchHotAdapter.ViewHolder> {

    public SearchHotAdapter(Context context) {
        super(context);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<String> {

        @BoundView(R.id.search_hot_name)
        private TextView name;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View view, String bean) {
            // trim drops leading and trailing whitespace before display, so a keyword sent as "
            // tea " shows as "tea". The string held in the list is left unchanged.
            name.setText(bean.trim());
        }

        @Override
        protected int resourceId() {
            return R.layout.item_search_hot;
        }
    }
}
