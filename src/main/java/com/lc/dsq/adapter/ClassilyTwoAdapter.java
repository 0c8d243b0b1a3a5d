/*
 * Lists ClassilyItem rows drawn by ClassilyTwoView, leaving onItemCallBack for subclasses to
 * implement.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.view.ClassilyTwoView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public abstract class ClassilyTwoAdapter extends AppRecyclerAdapter {

    public ClassilyTwoAdapter(Context context) {
        super(context);
        addItemHolder(ClassilyItem.class, ClassilyTwoView.class);
    }

    public abstract void onItemCallBack(ClassilyItem item);
}
