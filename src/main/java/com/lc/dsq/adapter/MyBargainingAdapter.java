/*
 * Recycler adapter that registers MyBargainingItem with MyBargainingView. It also holds an
 * OnClickCallback with pay, share and show hooks for a single item.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.MyBargainingItem;
import com.lc.dsq.recycler.view.MyBargainingView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class MyBargainingAdapter extends AppRecyclerAdapter {
    public MyBargainingAdapter(Object obj) {
        super(obj);
        addItemHolder(MyBargainingItem.class, MyBargainingView.class);
    }

    /**
     * Stays null until setOnClickCallback is called, so any caller must check for null before
     * using it.
     */
    public OnClickCallback onClickCallback;

    public interface OnClickCallback {
        void onClickPay(MyBargainingItem item);

        void onClickShare(MyBargainingItem item);

        void onClickShow(MyBargainingItem item);
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }


}
