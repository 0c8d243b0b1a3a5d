/*
 * Reads one goods entry from JSON into a list item, copying the scalar fields directly and the tag
 * array into a String array of the same length.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 简介: 物品
 */
public class LCSGoodsItem extends AppRecyclerAdapter.Item implements Serializable {
    // 商品ID
    public String id;
    // 标题
    public String title;
    // 标签
    public String[] goods_tag;
    //商品价格
    public String price;
    //秒杀最低价
    public String min_bargain_money;
    //销售量
    public int sales_num;
    //   砍价开关 1砍价
    public int kan;
    public String goods_info;

    /**
     * There is no try block, so a null obj throws a NullPointerException to the caller.
     */
    public LCSGoodsItem(JSONObject obj) {
        id = obj.optString("id");
        title = obj.optString("title");
        price = obj.optString("price");
        min_bargain_money = obj.optString("min_bargain_money");
        sales_num = obj.optInt("sales_num");
        goods_info = obj.optString("goods_info");
        JSONArray tagArray = obj.optJSONArray("goods_tag");
        // Without a "goods_tag" array the field stays null, not an empty array; optString turns
        // each element into its string form.
        if (null != tagArray) {
            goods_tag = new String[tagArray.length()];
            for (int i = 0; i < tagArray.length(); i++) {
                goods_tag[i] = tagArray.optString(i);
            }
        }
        kan = obj.optInt("kan");
    }
}
