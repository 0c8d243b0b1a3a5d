/*
 * Holds the time text for a flash-sale heading row; the constructor sets all three fields to "" so
 * they are never null before assignment.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class ISFlashSaleTitleItem extends AppRecyclerAdapter.Item implements Serializable {
    public String start_time,end_time,timestamp;

    public ISFlashSaleTitleItem() {
        this.start_time = "";
        this.end_time = "";
        this.timestamp = "";
    }
}
