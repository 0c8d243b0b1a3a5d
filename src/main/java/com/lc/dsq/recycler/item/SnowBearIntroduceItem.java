/*
 * Serializable row wrapping an introduction text; the constructor stores the text as given, null
 * included.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class SnowBearIntroduceItem extends AppRecyclerAdapter.Item implements Serializable {
    public String introduce;

    public SnowBearIntroduceItem(String introduce) {
        this.introduce = introduce;
    }
}
