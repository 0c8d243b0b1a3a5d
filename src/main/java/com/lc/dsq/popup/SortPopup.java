/*
 * Shows six fixed sort options in a vertical RecyclerView. A tap arrives in the inner
 * onClickInRecycleView, which stores the chosen position, tells the adapter which row to mark and
 * forwards the tap to the caller's listener before closing. The type flag is set by callers
 * through setType and cleared on every dismiss.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.dsq.OnClickListenInRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SortAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;

public class SortPopup extends BasePopup {
    @BoundView(R.id.listview)
    private RecyclerView listView;

    private final OnClickListenInRecyclerView onClickListenInRecyclerView;

    /**
     * Selected option position. It starts at 0, the first option, and is updated on each tap.
     */
    private int index = 0;
    private SortAdapter sortAdapter;
    private final Context context;
    /**
     * Set only through setType and reset to false by dismiss.
     */
    private boolean type;

    public SortPopup(Context context, OnClickListenInRecyclerView onClickListenInRecyclerView) {
        super(context, R.layout.popup_sort);
        this.context = context;
        this.onClickListenInRecyclerView = onClickListenInRecyclerView;
        setOutsideTouchable(false);//点击不会消失
        // Insertion order fixes the positions reported to the listener: 0 is the first option and
        // 5 the last. Reordering these lines changes what each position means to callers.
        ArrayList<String> list = new ArrayList<>();
        list.add("默认排序");
        list.add("价格最低");
        list.add("价格最高");
        list.add("最新发布");
        list.add("车龄最短");
        list.add("里程最少");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        sortAdapter = new SortAdapter(context, new onClickInRecycleView(), list, index);
        listView.setAdapter(sortAdapter);

    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    /**
     * Clearing type here means every close path resets it, including the close after a selection.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        type = false;
    }

    public class onClickInRecycleView implements OnClickListenInRecyclerView {
        @Override
        public void getPostionType(int p_position, String p_string, Object p_object) {
            index = p_position;
            sortAdapter.setIndex(index);
            sortAdapter.notifyDataSetChanged();
            // Forwards the tap to the caller with unchanged arguments before the popup closes.
            onClickListenInRecyclerView.getPostionType(p_position, p_string, p_object);
            dismiss();
            type = false;
        }
    }
}
