/*
 * Groups flash-sale child items into one row; childItems starts as an empty list, never null.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISFlashSaleItem extends AppRecyclerAdapter.Item implements Serializable {
    public List<ISFlashSaleChildItem> childItems = new ArrayList<>();
}
