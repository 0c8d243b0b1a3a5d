/*
 * Builds one nearby-shop list row from JSON. There is no try block, so a null object throws to the
 * caller.
 */
package com.lc.dsq.recycler.item;

import org.json.JSONObject;

public class SaleNewItem {
    //int :1代表上方列表是否平台商家标识1是
//"discount_info": "折扣满100减20",
//    "popularity": 99,
//            "evaluate_count": 1,
//            "queuing_ticket_category": 1//是否开通排队送

    public String huimin_subsidy_shop_tag,logo,title,price,company_address,discount_info,popularity,evaluate_count;
    public int member_id,id,grade,is_huimin_subsidy,queuing_ticket_category;
    public double distance;
    public String val;
    /**
     * Missing int keys read as 0 and missing string keys as empty strings. A missing distance
     * reads as NaN through optDouble, so any sorting or formatting on distance must handle NaN.
     * logo is stored exactly as sent, with no server prefix.
     */
    public SaleNewItem(JSONObject jsonObject){
        huimin_subsidy_shop_tag = jsonObject.optString("huimin_subsidy_shop_tag");
        member_id = jsonObject.optInt("member_id");
        id = jsonObject.optInt("id");
        title = jsonObject.optString("title");
        logo = jsonObject.optString("logo");
        grade = jsonObject.optInt("grade");
        price = jsonObject.optString("price");
        company_address = jsonObject.optString("company_address");
        is_huimin_subsidy = jsonObject.optInt("is_huimin_subsidy");
        distance = jsonObject.optDouble("distance");
        val = jsonObject.optString("val");
        discount_info = jsonObject.optString("discount_info");
        popularity = jsonObject.optString("popularity");
        evaluate_count = jsonObject.optString("evaluate_count");
        queuing_ticket_category = jsonObject.optInt("queuing_ticket_category");
    }
}
