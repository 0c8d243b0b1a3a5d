/*
 * Hot-line product row for the tourism home screen, parsed from JSON. Prices and the subsidy flag
 * stay strings. picUrl receives a fixed host prefix in front of the received path.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.json.JSONObject;

public class TourismCircleHomeHotLine extends AppRecyclerAdapter.Item {
    public String id;
    public String title;
    public String picUrl;
    public String market_price;
    public String price;
    public String is_subsidy;
    public String send_subsidy; //可抵用的补贴


    public TourismCircleHomeHotLine(JSONObject object) {
        id = object.optString("id");
        title = object.optString("title");
        // The prefix is always added; a missing picUrl yields the bare prefix. A null object
        // throws out of the constructor, since there is no try block.
        picUrl = "http://www.mall-host.example/" + object.optString("picUrl");
        market_price = object.optString("market_price");
        price = object.optString("price");
        is_subsidy = object.optString("is_subsidy");
        send_subsidy = object.optString("send_subsidy");
    }
}
