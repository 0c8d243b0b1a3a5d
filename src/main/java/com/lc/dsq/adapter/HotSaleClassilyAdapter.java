/*
 * Lists GoodItem entries through GoodView in the helper's recycler adapter. It carries a public
 * type value, 0 by default, which setType overwrites and nothing in this class reads.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.recycler.view.GoodView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class HotSaleClassilyAdapter extends AppRecyclerAdapter {

    public int type = 0;

    public HotSaleClassilyAdapter(Context context) {
        super(context);
        addItemHolder(GoodItem.class, GoodView.class);
    }

    public void setType(int type) {
        this.type = type;
    }
}
