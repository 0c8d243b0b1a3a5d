/*
 * Public fields are filled by whoever builds the item, with no parsing here; shop_branch_num
 * defaults to 0 and the text fields to null.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

/**
 * 营业人头部信息类
 */
public class LCSBusinessItem extends AppRecyclerAdapter.Item implements Serializable {
    public String shop_id, business_hours, remarks;
    public int shop_branch_num;
}
