/*
 * Popup with a vertical list of single items that forwards each tapped item to a replaceable
 * listener. load() swaps in a new list. Unlike the other selection popups, it marks no item as
 * selected and does not remember which item was clicked.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SelecSingleAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

/**
 * 选择单行
 */
public class SelectSinglePopup extends BasePopup {
    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;
    private List<SelecSingleAdapter.SingleItem> curList;
    /**
     * Is -1 until the first load() and 0 after it.
     */
    private int select = -1;
    private SelecSingleAdapter adapter;


    private OnItemClickCallBack onItemClickCallBack;

    public SelectSinglePopup(Context context, OnItemClickCallBack onItemClickCallBack) {
        super(context, R.layout.popup_select_single);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.onItemClickCallBack = onItemClickCallBack;
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelecSingleAdapter(context);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickCallBack(new SelecSingleAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(int position, SelecSingleAdapter.SingleItem item) {
                // Forwards the item only. The position the adapter supplies is dropped.
                if (SelectSinglePopup.this.onItemClickCallBack != null) {
                    SelectSinglePopup.this.onItemClickCallBack.onItemClick(item);
                }
            }
        });
    }


    /**
     * Keeps the caller's list by reference. It resets select to 0 whatever the list size, even
     * when the list is empty.
     */
    public void load(List<SelecSingleAdapter.SingleItem> lists) {
        curList = lists;
        select = 0;
        adapter.setList((List) curList);
    }

    /**
     * Replaces the constructor's listener. Passing null silences clicks.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack l) {
        onItemClickCallBack = l;
    }

    public interface OnItemClickCallBack {
        void onItemClick(SelecSingleAdapter.SingleItem lossSource);
    }
}
