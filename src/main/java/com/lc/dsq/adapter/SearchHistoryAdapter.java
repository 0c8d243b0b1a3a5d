/*
 * Shows each search-history string as one row from item_search_history, with the holder's load
 * writing the string into the row's text view.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

public class SearchHistoryAdapter extends AppHolderAdapter<String, SearchHistoryAdapter.ViewHolder> {

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<String> {

        @BoundView(R.id.search_history_name)
        private TextView name;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View view, String bean) {
            // The string is shown as given, without trimming, unlike the hot-search rows.
            name.setText(bean);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_search_history;
        }
    }
}
