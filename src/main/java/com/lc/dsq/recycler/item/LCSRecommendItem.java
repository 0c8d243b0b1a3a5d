/*
 * Reads one recommended dish from JSON, adding the site prefix to its picture path.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 简介: 推荐菜
 */
public class LCSRecommendItem extends AppRecyclerAdapter.Item implements Serializable {
    // 标题
    public String title;
    // 图片
    public String picUrl;
    // 推荐
    public int recommend_num;

    public LCSRecommendItem(JSONObject jsonObject) {
        // An exception, such as one from a null object, is logged, and the remaining fields keep
        // their defaults of null or 0.
        try {
            title = jsonObject.optString("title");
            picUrl = "http://www.shop-portal.example/" + jsonObject.optString("picUrl");
            recommend_num = jsonObject.optInt("recommend_num");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
