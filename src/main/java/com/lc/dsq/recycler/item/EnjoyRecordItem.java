/*
 * Recycler item pairing a shop id and name with an exchange quantity kept as a string.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class EnjoyRecordItem extends AppRecyclerAdapter.Item {
    public String shop_id;
    public String exchange_quantity;
    public String shop_name;

}
