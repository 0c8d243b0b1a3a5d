/*
 * Recycler adapter that shows LotteryListInformationItem entries through
 * LotteryListInfotmationView rows, built from whatever Object the base adapter accepts.
 */
package com.lc.dsq.adapter;

import com.lc.dsq.recycler.item.LotteryListInformationItem;
import com.lc.dsq.recycler.view.LotteryListInfotmationView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class LotteryListAdapter extends AppRecyclerAdapter{
    public LotteryListAdapter(Object object) {
        super(object);
        addItemHolder(LotteryListInformationItem.class, LotteryListInfotmationView.class);
    }
}
