/*
 * Groups exchange child items into one row; childs starts as an empty list, never null, so callers
 * can add to it at once.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISExchangeItem extends AppRecyclerAdapter.Item implements Serializable {
    public List<ISExchangeChildItem> childs=new ArrayList<>();
}
