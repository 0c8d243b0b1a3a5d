/*
 * Holder for one stored-value card list row, filled by direct field assignment.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class MyStoredValueCardItem extends AppRecyclerAdapter.Item {
    public String id,
    create_time,amount,logo,shop_name,shop_id;
}
