package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Replacement for ConvenientBanner 2.1's Holder (com.bigkoo.convenientbanner, not served by any
 * registry): the holder of one banner page; it finds its views once, in initView, and shows a
 * page's data in updateUI.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
