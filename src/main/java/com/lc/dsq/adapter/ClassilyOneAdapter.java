/*
 * Lists ClassilyItem rows drawn by ClassilyOneView; subclasses supply onItemCallBack to handle an
 * item. notifyChanged redraws the list, then looks for the first item whose isSelect is set and
 * scrolls it to the top. That scroll relies on the layout manager being a LinearLayoutManager.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.view.ClassilyOneView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.util.UtilAsyHandler;

public abstract class ClassilyOneAdapter extends AppRecyclerAdapter {

    /**
     * Stored as given by the constructor and left public.
     */
    public int orientation_type = 0;

    public ClassilyOneAdapter(Context context, int orientation_type) {
        super(context);
        this.orientation_type = orientation_type;
        addItemHolder(ClassilyItem.class, ClassilyOneView.class);
    }

    public abstract void onItemCallBack(ClassilyItem item);

    public void notifyChanged() {
        notifyDataSetChanged();

        // find the selected item in the background, then scroll it to the top
        new UtilAsyHandler<Integer>() {

            @Override
            protected Integer doHandler() {
                try {
                    // Waits briefly after the refresh request before scanning for the selected
                    // item.
                    Thread.sleep(100);
                    for (int i = 0; i < getItemCount(); i++) {
                        ClassilyItem item = (ClassilyItem) getList().get(i);
                        if (item.isSelect) {
                            return i;
                        }
                    }
                } catch (InterruptedException e) {
                }
                // Reached when no item is selected or the wait is interrupted; this -1 is passed
                // on to the scroll call as is.
                return -1;
            }

            // The cast requires the adapter's layoutManager to be a LinearLayoutManager, and
            // offset 0 puts the found row at the top edge.
            @Override
            protected void doComplete(Integer integer) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(integer, 0);
                Log.e("ClassilyOneAdapter: ", "integer:" + integer);
            }
        };
    }
}
