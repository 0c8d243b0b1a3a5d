/*
 * Recycler adapter that displays LotteryListLotteryCodeItem entries using LotteryListCodeView
 * rows, registered in its constructor and built from a Context.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.LotteryListLotteryCodeItem;
import com.lc.dsq.recycler.view.LotteryListCodeView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class LotteryListCodeAdapter extends AppRecyclerAdapter{

    public LotteryListCodeAdapter(Context context) {
        super(context);
        addItemHolder(LotteryListLotteryCodeItem.class, LotteryListCodeView.class);
    }
}
