/*
 * Holder for the delivery address row of an order, filled by direct field assignment.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class OrderConsigneeItem extends AppRecyclerAdapter.Item {
    public String id,
            name,
            phone,
            address,
            area_info;
}
