/*
 * Preferential product row for the tourism home screen, parsed from JSON. picUrl gets a fixed host
 * prefix, and the built URL is written to the error log on each construction.
 */
package com.lc.dsq.recycler.item;

import android.util.Log;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.json.JSONObject;

public class TourismCircleHomePreferential extends AppRecyclerAdapter.Item {
    public String id;
    public String title;
    public String picUrl;
    public String market_price;
    public String price;
    public String is_subsidy; //是否有补贴


    public TourismCircleHomePreferential(JSONObject object) {
        id = object.optString("id");
        title = object.optString("title");
        // The prefix is added unconditionally, so a missing picUrl gives the bare prefix.
        picUrl = "http://www.mall-host.example/" + object.optString("picUrl");
        market_price = object.optString("market_price");
        price = object.optString("price");
        is_subsidy = object.optString("is_subsidy");
        // Logs at error level; the trailing slashes make an empty or truncated URL visible in the
        // output.
        Log.e("旅游",picUrl+"///");
    }
}
