/*
 * Shows a transparent dialog listing six fixed sort options in a RecyclerView through SortAdapter.
 * Tapping an option stores its position in index, so the adapter highlights it. The tap is then
 * forwarded to any listener set by setOnClickListenInRecyclerView, and the dialog closes. The type
 * flag can be set by callers and is cleared on every dismiss, including the one after a pick.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.dsq.OnClickListenInRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SortAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;

public class SortDialog extends BaseDialog {
    @BoundView(R.id.listview)
    private RecyclerView listView;
    private final Context context;
    /**
     * Only a listener set through the setter is notified of picks. It is read at tap time, so it
     * can be set after construction.
     */
    private OnClickListenInRecyclerView onClickListenInRecyclerView = null;
    private SortAdapter sortAdapter;

    /**
     * Holds the selected position. It starts at 0, the first option, and is passed to the adapter
     * at construction.
     */
    private int index = 0;

    /**
     * Callers set this flag through setType. It is reset to false whenever the dialog is
     * dismissed.
     */
    private boolean type;

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public void setOnClickListenInRecyclerView(OnClickListenInRecyclerView onClickListenInRecyclerView) {
        this.onClickListenInRecyclerView = onClickListenInRecyclerView;
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first, and then the flag is cleared, so isType reads false once
        // the dialog is closed.
        super.dismiss();
        type = false;
    }

    public SortDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.popup_sort);
        this.context = context;
        this.onClickListenInRecyclerView = onClickListenInRecyclerView;
        // The order of these labels is the position order reported to listeners, with 0 as the
        // first entry.
        ArrayList<String> dataList = new ArrayList<String>();
        dataList.add("默认排序");
        dataList.add("价格最低");
        dataList.add("价格最高");
        dataList.add("最新发布");
        dataList.add("车龄最短");
        dataList.add("里程最少");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        listView.setLayoutManager(layoutManager);
        // The adapter reports taps to the inner onClickInRecycleView, which updates the selection
        // before the outer listener runs.
        sortAdapter = new SortAdapter(this.context, new onClickInRecycleView(), dataList, index);
        listView.setAdapter(sortAdapter);
    }


    public class onClickInRecycleView implements OnClickListenInRecyclerView {
        @Override
        public void getPostionType(int postion, String type, Object object) {
            // Storing the position and calling notifyDataSetChanged makes the adapter redraw its
            // highlight on the newly chosen row.
            index = postion;
            sortAdapter.setIndex(index);
            sortAdapter.notifyDataSetChanged();

            // Notify the outer listener, if one was set
            if (onClickListenInRecyclerView != null) {
                onClickListenInRecyclerView.getPostionType(postion, type, object);
            }
            dismiss();
            // dismiss() already cleared type, so this repeats the reset of the same field.
            SortDialog.this.type = false;
        }
    }
}
