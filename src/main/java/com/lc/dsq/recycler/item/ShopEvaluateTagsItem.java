/*
 * Plain recycler row for an evaluation tag: an id, a title and a selection flag that starts false.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class ShopEvaluateTagsItem extends AppRecyclerAdapter.Item {
    public String id;
    public String title;
    public boolean isSelect = false;

}
