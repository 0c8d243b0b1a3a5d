/*
 * Carries no data; only its type marks a title row in the list.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class ISExchangeTitleItem extends AppRecyclerAdapter.Item implements Serializable {
}
