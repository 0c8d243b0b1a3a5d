/*
 * Reads a branch shop's title, address and phone number from JSON.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 简介: 分店
 */
public class LCSShopBranchItem extends AppRecyclerAdapter.Item implements Serializable {
    public String title;
    public String address;
    public String mobile;

    public LCSShopBranchItem(JSONObject jsonObject) {
        // An exception, such as one from a null object, is logged and leaves the unread fields
        // null.
        try {
            title = jsonObject.optString("title");
            address = jsonObject.optString("address");
            mobile = jsonObject.optString("mobile");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
