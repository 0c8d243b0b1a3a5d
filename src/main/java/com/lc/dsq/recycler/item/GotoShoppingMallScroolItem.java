/*
 * Copies one record from a JSON object into twenty-five string fields, each read under the key of
 * the same name. Values such as upvote, view and status stay as text, so screens must parse them
 * themselves.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.json.JSONObject;

public class GotoShoppingMallScroolItem extends AppRecyclerAdapter.Item {
    public String title, id, type_id, content, user_id, sort_time, author, cover, sort, downvote, upvote, view, create_time;
    public String update_time, status, cause, recommend, index_recommend, province, city, district, is_mobile, goods_id, shop_id;
    public String tags;


    /**
     * Unlike most sibling items there is no try block, so a null jsonObject throws out of this
     * constructor to the caller. A missing key gives "" and a JSON null gives the text "null".
     */
    public GotoShoppingMallScroolItem(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        type_id = jsonObject.optString("type_id");
        title = jsonObject.optString("title");
        content = jsonObject.optString("content");
        user_id = jsonObject.optString("user_id");
        sort_time = jsonObject.optString("sort_time");
        author = jsonObject.optString("author");
        cover = jsonObject.optString("cover");
        sort = jsonObject.optString("sort");
        downvote = jsonObject.optString("downvote");
        upvote = jsonObject.optString("upvote");
        view = jsonObject.optString("view");
        create_time = jsonObject.optString("create_time");
        update_time = jsonObject.optString("update_time");
        status = jsonObject.optString("status");
        cause = jsonObject.optString("cause");
        recommend = jsonObject.optString("recommend");
        index_recommend = jsonObject.optString("index_recommend");
        province = jsonObject.optString("province");
        city = jsonObject.optString("city");
        district = jsonObject.optString("district");
        is_mobile = jsonObject.optString("is_mobile");
        goods_id = jsonObject.optString("goods_id");
        shop_id = jsonObject.optString("shop_id");
        // If tags holds an array or object, optString stores its JSON text; for example ["a","b"]
        // arrives as that literal string.
        tags = jsonObject.optString("tags");
    }

}
