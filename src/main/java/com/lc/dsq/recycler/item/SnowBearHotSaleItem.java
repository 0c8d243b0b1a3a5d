/*
 * Serializable row holding the hot-sale entries of the shop named by shop_id; the entry list
 * starts empty.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SnowBearHotSaleItem extends AppRecyclerAdapter.Item implements Serializable {
    public List<SnowBearHotSaleSunItem> list =new ArrayList<>();
    public String shop_id;
}
