/*
 * Popup grid of category items that works as a single-choice picker. A tap clears isSelect on
 * every item, sets it on the tapped item, reports that item through the callback and closes the
 * popup. load replaces the adapter's list.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ClassilyTabPopupAdapter;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.view.AppAdaptGrid;

import java.util.List;

public class ClassilyTabPopup extends BasePopup {
    @BoundView(R.id.classily_tab_grid)
    private AppAdaptGrid adaptGrid;
    private ClassilyTabPopupAdapter adapter;

    public ClassilyTabPopup(Context context, final OnItemClickCallBack onItemClickCallBack) {
        super(context, R.layout.popup_classily_tab);
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty BitmapDrawable background lets outside touches dismiss the popup on older
        // Android versions, where PopupWindow needs a background for that.
        setBackgroundDrawable(new BitmapDrawable());
        adapter = new ClassilyTabPopupAdapter(context);
        adaptGrid.setAdapter(adapter);
        adaptGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items that fail the ClassilyItem cast are skipped silently while the flags are
                // cleared.
                for (int i = 0; i < adapter.getCount(); i++) {
                    try {
                        ClassilyItem classilyItem = (ClassilyItem) adapter.getItem(i);
                        classilyItem.isSelect = false;
                    } catch (Exception ignored) {
                    }
                }
                // If the cast or the callback throws, the error is ignored and the popup still
                // closes below.
                try {
                    ClassilyItem classilyItem = (ClassilyItem) adapter.getItem(position);
                    classilyItem.isSelect = true;
                    onItemClickCallBack.onItemClick(classilyItem);
                } catch (Exception ignored) {
                }
                dismiss();
            }
        });
    }

    public void load(List<ClassilyItem> list) {
        adapter.setList(list);
    }

    public interface OnItemClickCallBack {
        void onItemClick(ClassilyItem classilyItem);
    }
}
