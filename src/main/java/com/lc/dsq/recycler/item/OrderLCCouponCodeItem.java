/*
 * Copies one coupon-code record from JSON as strings, with missing keys giving empty strings.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderLCCouponCodeItem extends AppRecyclerAdapter.Item implements Serializable {
    public String id, code, order_number, shop_order_number, goods_id, title, price, amount, create_time;
    public int status;

    /**
     * status comes from the argument rather than the JSON, which lets OrderLCCouponCodesItem give
     * every code in a group the group's status. jsonObject must not be null, because it is read
     * without a check.
     */
    public OrderLCCouponCodeItem(JSONObject jsonObject, int status) {
        id = jsonObject.optString("id");
        code = jsonObject.optString("code");
        order_number = jsonObject.optString("order_number");
        shop_order_number = jsonObject.optString("shop_order_number");
        this.status = status;
        goods_id = jsonObject.optString("goods_id");
        title = jsonObject.optString("title");
        price = jsonObject.optString("price");
        amount = jsonObject.optString("amount");
        create_time = jsonObject.optString("create_time");
    }
}
