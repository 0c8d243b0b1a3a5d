/*
 * Popup list of smart items that reports the tapped one to a listener and marks the item that is
 * currently chosen. The menu-item overload of load() stores the menu item and passes its smart
 * value to the title overload. The title overload sets each item's isSelect flag and hands the
 * list to the adapter. When a menu item is held and a listener is set, a click writes the chosen
 * title back into the menu item's smart field.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ReuseAdapter;
import com.lc.dsq.adapter.SelectLntelligentAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

/**
 * 选择智能吧
 */
public class SelectLntelligentPopup extends BasePopup {

    @BoundView(R.id.recycler_lrft)
    private XRecyclerView recycler_lrft;

    private SelectLntelligentAdapter leftAdapter;

    private List<SelectLntelligentAdapter.LntelligentItem> curLList;

    private ReuseAdapter.LCMenuItem lcMenuItem = null;

    private SelectLntelligentAdapter.LntelligentItem lntelligentItem = null;

    private OnItemClickCallBack onItemClickCallBack;

    public SelectLntelligentPopup(Context context, OnItemClickCallBack onItemClickCallBack) {
        super(context, R.layout.popup_lntelligent);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        this.onItemClickCallBack = onItemClickCallBack;
        recycler_lrft.setLayoutManager(new LinearLayoutManager(context));
        leftAdapter = new SelectLntelligentAdapter(context);
        recycler_lrft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickCallBack(new SelectLntelligentAdapter.OnItemClickCallBack() {
            @Override
            public void onLeftItemClick(int position, SelectLntelligentAdapter.LntelligentItem lntelligentItem) {
                SelectLntelligentPopup.this.lntelligentItem = lntelligentItem;
                if (SelectLntelligentPopup.this.onItemClickCallBack != null) {
                    SelectLntelligentPopup.this.onItemClickCallBack.onItemClick(SelectLntelligentPopup.this.lntelligentItem);
                    // Written only when a listener exists, and after that listener has run.
                    if (lcMenuItem != null)
                        lcMenuItem.smart = lntelligentItem.title;
                }
            }
        });
    }


    /**
     * A null menu item is replaced by an empty title, so the comparison loop always gets a
     * non-null argument.
     */
    public void load(List<SelectLntelligentAdapter.LntelligentItem> lists, ReuseAdapter.LCMenuItem lcMenuItem) {
        curLList = lists;
        this.lcMenuItem = lcMenuItem;
        load(lists, lcMenuItem != null ? lcMenuItem.smart : "");
    }

    /**
     * Sets isSelect to true only for items whose title equals the given one. For example, titles
     * X, Y with title Y give false, true. This overload leaves the stored menu item unchanged, so
     * later clicks still write into whichever menu item was last given.
     */
    public void load(List<SelectLntelligentAdapter.LntelligentItem> lists, String title) {
        curLList = lists;
        for (int i = 0; i < curLList.size(); i++) {
            if (curLList.get(i).title.equals(title))
                curLList.get(i).isSelect = true;
            else
                curLList.get(i).isSelect = false;
        }
        leftAdapter.setList((List) curLList);
    }

    /**
     * Replaces the constructor's listener. A null value stops both forwarding and the smart
     * write-back.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack l) {
        onItemClickCallBack = l;
    }

    public interface OnItemClickCallBack {
        void onItemClick(SelectLntelligentAdapter.LntelligentItem intelligentItem);
    }
}
