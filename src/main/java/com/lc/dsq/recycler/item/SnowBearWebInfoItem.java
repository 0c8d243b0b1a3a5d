/*
 * Serializable row wrapping a web info text that the constructor stores unchanged.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class SnowBearWebInfoItem extends AppRecyclerAdapter.Item implements Serializable {
    public String webinfo;

    public SnowBearWebInfoItem(String webinfo) {
        this.webinfo = webinfo;
    }
}
