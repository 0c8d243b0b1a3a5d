/*
 * Popup list of classify items whose highlight colour is given to the adapter. load() flags the
 * item matching a title and shows the list. A click records the item in the public curItem field
 * and forwards it to the listener given at construction. That listener is captured directly by the
 * adapter's click handler, so it cannot be swapped later.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SelectClassifyAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

/**
 * 选择单行
 */
public class SelectSingleRowPopup extends BasePopup {

    @BoundView(R.id.recycler_lrft)
    private XRecyclerView recycler_lrft;

    private SelectClassifyAdapter adapter;

    private List<SelectClassifyAdapter.ClassifyItem> curLList;

    /**
     * Kept for reference. The adapter receives the same value in the constructor.
     */
    private int selectColor = 0;

    /**
     * The last item clicked. It is null until the first click and is not reset by load().
     */
    public SelectClassifyAdapter.ClassifyItem curItem = null;

    @BoundView(value = R.id.ll_layout, isClick = true)
    public LinearLayout ll_layout;

    /**
     * The callback parameter is not stored in a field. The anonymous click handler captures it, so
     * it is fixed for the life of the popup.
     */
    public SelectSingleRowPopup(Context context, int selectColor, OnItemClickCallBack onItemClickCallBack) {
        super(context, R.layout.popup_free_eat_lntelligent);
        this.selectColor = selectColor;
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        recycler_lrft.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectClassifyAdapter(context, selectColor);
        recycler_lrft.setAdapter(adapter);
        adapter.setOnItemClickCallBack(new SelectClassifyAdapter.OnItemClickCallBack() {
            @Override
            public void onLeftItemClick(int position, SelectClassifyAdapter.ClassifyItem classifyItem) {
                curItem = classifyItem;
                // Test on the captured constructor argument. A null callback still lets curItem
                // update.
                if (onItemClickCallBack != null) {
                    onItemClickCallBack.onItemClick(classifyItem);
                }
            }
        });
    }


    /**
     * Sets isSelect to true only where the item title equals title. For example, titles All, Food
     * with title Food give false, true. The list is mutated in place and kept by reference.
     */
    public void load(List<SelectClassifyAdapter.ClassifyItem> lists, String title) {
        curLList = lists;
        for (int i = 0; i < curLList.size(); i++) {
            if (curLList.get(i).title.equals(title))
                curLList.get(i).isSelect = true;
            else
                curLList.get(i).isSelect = false;
        }
        adapter.setList((List) curLList);
    }

    public interface OnItemClickCallBack {
        void onItemClick(SelectClassifyAdapter.ClassifyItem item);
    }
}
