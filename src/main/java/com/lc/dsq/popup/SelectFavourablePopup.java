/*
 * Shows a list of favourable items in a popup and reports the tapped one to a listener. The
 * constructor installs the adapter and routes its clicks to the popup's own callback. load() then
 * marks the item whose title matches the menu item's current favourable value and hands the list
 * to the adapter. When load() was given a menu item, a click also writes the chosen title back
 * into it, so the next load() preselects that item.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ReuseAdapter;
import com.lc.dsq.adapter.SelectFavourableAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

/**
 * 选择优惠
 */
public class SelectFavourablePopup extends BasePopup {

    @BoundView(R.id.recycler_lrft)
    private XRecyclerView recycler_lrft;

    private SelectFavourableAdapter leftAdapter;

    private List<SelectFavourableAdapter.FavourableItem> curLList;

    private OnItemClickCallBack onItemClickCallBack;

    private ReuseAdapter.LCMenuItem lcMenuItem = null;

    private SelectFavourableAdapter.FavourableItem favourableItem = null;

    public SelectFavourablePopup(Context context, OnItemClickCallBack onItemClickCallBack) {
        super(context, R.layout.popup_favourable);
        // Focusable and outside-touchable with a background drawable set, so an outside tap can
        // close the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        this.onItemClickCallBack = onItemClickCallBack;
        recycler_lrft.setLayoutManager(new LinearLayoutManager(context));
        leftAdapter = new SelectFavourableAdapter(context);
        recycler_lrft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickCallBack(new SelectFavourableAdapter.OnItemClickCallBack() {
            @Override
            public void onLeftItemClick(int position, SelectFavourableAdapter.FavourableItem favourableItem) {
                // The clicked item is stored even when no listener is set.
                SelectFavourablePopup.this.favourableItem = favourableItem;
                if (SelectFavourablePopup.this.onItemClickCallBack != null) {
                    SelectFavourablePopup.this.onItemClickCallBack.onItemClick(SelectFavourablePopup.this.favourableItem);
                    // The menu item is updated only when a listener exists, because this test sits
                    // inside the listener check. The listener runs before the title is written
                    // back.
                    if (SelectFavourablePopup.this.lcMenuItem != null)
                        SelectFavourablePopup.this.lcMenuItem.favourable = favourableItem.title;
                }
            }
        });
    }


    /**
     * The list is kept by reference and its isSelect flags are changed in place. With a null menu
     * item the flags are left as they were and the popup holds no menu item for later clicks. For
     * example, titles A, B, C with favourable B become false, true, false.
     */
    public void load(List<SelectFavourableAdapter.FavourableItem> lists, ReuseAdapter.LCMenuItem lcMenuItem) {
        curLList = lists;
        this.lcMenuItem = lcMenuItem;
        if (lcMenuItem != null) {
            for (int i = 0; i < curLList.size(); i++) {
                if (curLList.get(i).title.equals(lcMenuItem.favourable))
                    curLList.get(i).isSelect = true;
                else
                    curLList.get(i).isSelect = false;
            }
        }
        // The raw cast passes the typed list to setList.
        leftAdapter.setList((List) curLList);
    }

    /**
     * Replaces the listener given to the constructor. A null listener turns off both forwarding
     * and the title write-back.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack l) {
        onItemClickCallBack = l;
    }

    public interface OnItemClickCallBack {
        void onItemClick(SelectFavourableAdapter.FavourableItem lossSource);
    }
}
