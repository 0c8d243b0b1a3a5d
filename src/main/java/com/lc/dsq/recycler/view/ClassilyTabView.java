/*
 * Wraps the custom ClassilyTabView widget as a recycler row. On each bind it turns the widget's
 * popup on or off depending on which adapter owns the row, then passes the item to the widget.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.adapter.HotTypeListAdapter;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class ClassilyTabView extends AppRecyclerAdapter.ViewHolder<ClassilyTabItem> {
    @BoundView(R.id.find_shop_classily_tab)
    private com.lc.dsq.view.ClassilyTabView classilyTabView;

    public ClassilyTabView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_find_shop_classily;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(int i, ClassilyTabItem item) {
        // Rows in a HotTypeListAdapter get the popup disabled and every other adapter enables it;
        // this is set before load(item) hands over the data.
        if(adapter instanceof HotTypeListAdapter){
            classilyTabView.showPopup(false);
        } else {
            classilyTabView.showPopup(true);
        }
        classilyTabView.load(item);
    }
}
