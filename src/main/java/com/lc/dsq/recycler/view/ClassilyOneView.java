/*
 * Renders one first-level category row in a recycler list and makes the list behave as a
 * single-choice selector. The adapter's orientation_type, copied in the constructor, picks both
 * the row layout and the selected/unselected styling. A tap clears isSelect on every item in the
 * adapter's list and sets it on the tapped item. The completion step then hands that item to the
 * adapter's callback and redraws all rows, so the highlight moves to the tapped row.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ClassilyOneAdapter;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilAsyHandler;

/**
 * 一级类别选择
 */
public class ClassilyOneView extends AppRecyclerAdapter.ViewHolder<ClassilyItem> {
    @BoundView(R.id.classily_one_title)
    private TextView title;
    @BoundView(R.id.classily_bg)
    private LinearLayout classily_bg;
    /**
     * Only the value 1 selects the vertical look; any other value falls through to the horizontal
     * layout and styling.
     */
    private int orientation_type=0; //0为水平类别，1为垂直类别

    public ClassilyOneView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        // The cast means this holder may only be created by a ClassilyOneAdapter; any other
        // adapter throws ClassCastException here.
        orientation_type=((ClassilyOneAdapter) adapter).orientation_type;
    }

    @Override
    public int resourceId() {
        if (orientation_type == 1){
            return R.layout.item_classily_vertical_one;
        }else {
            return R.layout.item_classily_one;
        }
    }

    @Override
    public void load(int i, ClassilyItem item) {
        title.setText(item.title);
        if (item.isSelect) {
            title.setTextColor(context.getResources().getColor(R.color.yellow));
            // Vertical rows highlight the whole background container, while horizontal rows put
            // the highlight drawable on the title itself.
            if (orientation_type == 1) {
                classily_bg.setBackgroundResource(R.drawable.classification_selected);
            } else {
                title.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
            }
        } else {
            title.setTextColor(context.getResources().getColor(R.color.s72));
            if (orientation_type == 1) {
                classily_bg.setBackgroundResource(R.drawable.classification_no_selected);
            } else {
                title.setBackgroundResource(R.drawable.layer_white_solid_gray_bottom);
            }
        }
        // The listener is set again on every load, so it captures the item currently bound to this
        // recycled holder rather than an earlier one.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UtilAsyHandler() {
                    @Override
                    protected Object doHandler() {
                        // The reset walks indices up to getItemCount and reads them from getList,
                        // so the count and the list must describe the same items.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            ((ClassilyItem) adapter.getList().get(i)).isSelect = false;
                        }
                        item.isSelect = true;
                        return null;
                    }

                    @Override
                    protected void doComplete(Object o) {
                        ((ClassilyOneAdapter) adapter).onItemCallBack(item);
                        // The callback runs before the redraw; notifyDataSetChanged rebinds every
                        // row, which is what makes the cleared flags show on screen.
                        adapter.notifyDataSetChanged();
                    }
                };
            }
        });
    }
}
