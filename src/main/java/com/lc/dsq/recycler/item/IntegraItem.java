/*
 * Holds one points record as public fields filled by its builder; predict starts at 0.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class IntegraItem extends AppRecyclerAdapter.Item {
    public String integral, title, order_number, create_time,integral_old;
    public int id, type_id, predict =0;
}
