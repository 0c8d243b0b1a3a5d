/*
 * Reads one store that a merchant submitted to the life circle, copying six string fields from
 * JSON.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 简介: 生活圈商家提交店铺列表
 */
public class LifeCircleShopListItem extends AppRecyclerAdapter.Item implements Serializable {
    /**
     * Read from the "id" key, separately from shop_id below.
     */
    public String id;
    //    店铺名称
    public String title;
    public String address;
    public String mobile;
    public String shop_id;
    //    申请时间
    public String create_time;

    public LifeCircleShopListItem(JSONObject jsonObject) {
        // Exceptions are caught without logging, so a null object silently yields an item whose
        // fields are all null.
        try {
            id = jsonObject.optString("id");
            title = jsonObject.optString("title");
            address = jsonObject.optString("address");
            mobile = jsonObject.optString("mobile");
            shop_id = jsonObject.optString("shop_id");
            create_time = jsonObject.optString("create_time");
        } catch (Exception e) {

        }
    }
}
