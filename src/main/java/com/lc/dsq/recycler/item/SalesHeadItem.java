/*
 * Header for one flash-sale period, holding its times, its label text and a selection flag that
 * starts false.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class SalesHeadItem extends AppRecyclerAdapter.Item implements Serializable {
    public String start_time,end_time,text;
    public boolean isSelect;
}
