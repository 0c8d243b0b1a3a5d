/*
 * Renders one second-level category as a single-choice tag. A selected item gets a yellow rounded
 * border and every other item gets a gray border. A tap clears isSelect across the adapter's whole
 * list and sets it on the tapped item. The completion step then reports the item to the
 * ClassilyTwoAdapter callback and redraws every row.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ClassilyTwoAdapter;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilAsyHandler;

/**
 * 二级类别选择
 */
public class ClassilyTwoView extends AppRecyclerAdapter.ViewHolder<ClassilyItem> {
    @BoundView(R.id.classily_two_title)
    private TextView title;

    public ClassilyTwoView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

    }

    @Override
    public int resourceId() {
        return R.layout.item_classily_two;
    }

    @Override
    public void load(int i, ClassilyItem item) {
        // Both branches set the text color and the background, so a recycled holder keeps no
        // styling from the item it showed before.
        if (item.isSelect) {
            title.setTextColor(context.getResources().getColor(R.color.e7));
            title.setBackgroundResource(R.drawable.shape_yellow_stroke_corners);
        } else {
            title.setTextColor(context.getResources().getColor(R.color.s72));
            title.setBackgroundResource(R.drawable.shape_gray_stroke);
        }
        title.setText(item.title);
        // The listener is reattached on each load so it refers to the item now bound, not one from
        // an earlier bind.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UtilAsyHandler() {
                    @Override
                    protected Object doHandler() {
                        // The loop clears every item by index before marking the tapped one, which
                        // keeps at most one tag selected.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            ((ClassilyItem) adapter.getList().get(i)).isSelect = false;
                        }
                        item.isSelect = true;
                        return null;
                    }

                    @Override
                    protected void doComplete(Object o) {
                        ((ClassilyTwoAdapter) adapter).onItemCallBack(item);
                        // The adapter callback runs first, and the full redraw afterwards shows
                        // the new selection on every row.
                        adapter.notifyDataSetChanged();
                    }
                };
            }
        });
    }
}
