/*
 * Shows a single-column category picker in a popup and reports the tapped item to a callback. load
 * marks the entry whose title matches the given string and hands the list to the adapter. A tap
 * stores the item in curItem, which is public, and forwards it.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SelectClassifyAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class SelectClassifyPopup extends BasePopup {
    @BoundView(R.id.recycler_lrft)
    private XRecyclerView recycler_lrft;

    private SelectClassifyAdapter adapter;

    private List<SelectClassifyAdapter.ClassifyItem> curLList;
    /**
     * Last tapped item; it stays null until the first tap, and load does not set it.
     */
    public SelectClassifyAdapter.ClassifyItem curItem = null;

    private OnItemClickCallBack onItemClickCallBack;

    public SelectClassifyPopup(Context context, final OnItemClickCallBack onItemClickCallBack) {
        super(context, R.layout.popup_lntelligent);

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // The empty background lets PopupWindow process outside touches, so tapping outside closes
        // it.
        this.setBackgroundDrawable(new BitmapDrawable());

        this.onItemClickCallBack = onItemClickCallBack;

        recycler_lrft.setLayoutManager(new LinearLayoutManager(context));

        adapter = new SelectClassifyAdapter(context, R.color.yellow);
        recycler_lrft.setAdapter(adapter);

        adapter.setOnItemClickCallBack(new SelectClassifyAdapter.OnItemClickCallBack() {
            @Override
            public void onLeftItemClick(int position, SelectClassifyAdapter.ClassifyItem item) {
                curItem = item;
                if (SelectClassifyPopup.this.onItemClickCallBack != null) {
                    SelectClassifyPopup.this.onItemClickCallBack.onItemClick(item);
                }
            }
        });
    }

    /**
     * list and every item's title must be non-null. Every item whose title equals title is
     * selected, so with no match none are, and with duplicates all matching entries are.
     */
    public void load(List<SelectClassifyAdapter.ClassifyItem> list, String title) {
        this.curLList = list;

        for (int i = 0; i < this.curLList.size(); i++) {
            if (this.curLList.get(i).title.equals(title)) {
                this.curLList.get(i).isSelect = true;
            } else {
                this.curLList.get(i).isSelect = false;
            }
        }

        adapter.setList((List) this.curLList);
    }

    /**
     * Replaces the listener given to the constructor; the adapter callback reads this field at tap
     * time, so the change takes effect for the next tap.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        void onItemClick(SelectClassifyAdapter.ClassifyItem item);
    }
}
