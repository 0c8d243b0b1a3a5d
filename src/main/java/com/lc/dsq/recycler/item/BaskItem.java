/*
 * Recycler item that carries one image string and is Serializable.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class BaskItem extends AppRecyclerAdapter.Item implements Serializable {
    public String image;
    public BaskItem() { }
}
