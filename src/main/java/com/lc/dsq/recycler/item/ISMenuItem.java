/*
 * Carries no data; only its type marks the menu row in the list.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class ISMenuItem extends AppRecyclerAdapter.Item implements Serializable {
}
