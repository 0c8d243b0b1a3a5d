/*
 * Builds a coupon row from JSON but reads only id, title, virtual_price and actual_price. Every
 * other declared field stays null unless a caller sets it, and a null object is caught and leaves
 * all fields null.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderCouponItem extends AppRecyclerAdapter.Item  implements Serializable {
    public String id,
            title,content,
            member_id,
            virtual_price,goods_id,end_time,start_time,status1,evaluate_num,good_evaluate_num,home_recommendation,shopClassify_id,sort,status,type,source,number,frozen_integral,actual_price ;
    public OrderCouponItem(JSONObject jsonObject){
        try {
            id = jsonObject.optString("id");
            title = jsonObject.optString("title");
            virtual_price = jsonObject.optString("virtual_price");
            actual_price = jsonObject.optString("actual_price");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
