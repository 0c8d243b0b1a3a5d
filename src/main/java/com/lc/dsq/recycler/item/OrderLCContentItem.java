/*
 * Wraps one content string as a list row for the order screens. The string is stored as given,
 * including null.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class OrderLCContentItem extends AppRecyclerAdapter.Item  implements Serializable {
    public String content;

    public OrderLCContentItem(String content) {
        this.content = content;
    }
}
