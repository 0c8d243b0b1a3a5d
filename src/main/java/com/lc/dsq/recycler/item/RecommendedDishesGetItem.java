/*
 * Builds one recommended-dish management row from JSON, copying every field as a string and
 * putting the server address in front of picUrl. Missing keys become empty strings, so picUrl is
 * then just the prefix. A null object is caught and leaves all fields null. status and cause are
 * kept as raw text, with no mapping applied here.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.json.JSONObject;

//推荐菜管理列表
public class RecommendedDishesGetItem extends AppRecyclerAdapter.Item {
    public String id,
            shop_id,
            title,
            picUrl,
            recommend_num,
            create_time,
            update_time,
            status,
            cause,
    sort;

    public RecommendedDishesGetItem(JSONObject jsonObject){
        try {
            id = jsonObject.optString("id");
            shop_id = jsonObject.optString("shop_id");
            title = jsonObject.optString("title");
            picUrl = "http://www.mall-server.example/"+jsonObject.optString("picUrl");
            recommend_num = jsonObject.optString("recommend_num");
            create_time = jsonObject.optString("create_time");
            update_time = jsonObject.optString("update_time");
            status = jsonObject.optString("status");
            cause = jsonObject.optString("cause");
            sort = jsonObject.optString("sort");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
