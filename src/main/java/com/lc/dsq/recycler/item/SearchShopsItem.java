/*
 * Holds one shop entry from a search response, filled from a JSON object in the constructor. Text
 * fields use optString, so a missing key becomes an empty string. The di and goods fields keep the
 * nested JSON exactly as received.
 */
package com.lc.dsq.recycler.item;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchShopsItem {
    public String grade;
    public String title;
    public String sale_num;
    public String logo;
    public String member_id;
    public String huimin_subsidy_shop_tag;
    public String distance;
    public JSONObject di;
    public JSONArray goods;

    public SearchShopsItem(JSONObject object) {
        grade = object.optString("grade");
        title = object.optString("title");
        sale_num = object.optString("sale_num");
        logo = object.optString("logo");
        member_id = object.optString("member_id");
        huimin_subsidy_shop_tag = object.optString("huimin_subsidy_shop_tag");
        distance = object.optString("distance");

        // optJSONObject and optJSONArray return null when the key is absent or holds another type,
        // so readers of di and goods must check for null.
        di = object.optJSONObject("di");
        goods = object.optJSONArray("goods");
    }
}
