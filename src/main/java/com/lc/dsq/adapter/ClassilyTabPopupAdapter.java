/*
 * Shows ClassilyItem entries in a popup list, one title per row, using the helper holder adapter
 * that inflates item_classily_tab_popup and binds the annotated view.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

public class ClassilyTabPopupAdapter extends AppHolderAdapter<ClassilyItem, ClassilyTabPopupAdapter.ViewHolder> {

    public ClassilyTabPopupAdapter(Context context) {
        super(context);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<ClassilyItem> {
        @BoundView(R.id.classily_tab_popup_title)
        private TextView title;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View view, final ClassilyItem item) {
            // Only the title is displayed; selection state on the item is not drawn here.
            title.setText(item.title);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_classily_tab_popup;
        }
    }
}
