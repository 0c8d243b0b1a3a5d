/*
 * Loads one page of the member's collection and turns each entry into either a goods row or a shop
 * row. parserData first reads the paging numbers. If type_id is "1", it fills CollectGoodItem
 * objects field by field; otherwise it fills CollectShopItem objects. Image paths in both kinds
 * get a fixed host prefix. Both kinds go into one list of AppRecyclerAdapter.Item, so a single
 * recycler adapter list can hold either.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.CollectGoodAdapter;
import com.lc.dsq.adapter.CollectShopAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_collect/collect_list")
public class MemberCollectCollectListGet extends BaseAsyGet<MemberCollectCollectListGet.Info> {

    /**
     * type_id decides the item kind in parserData and must not be null, because parserData calls
     * equals on it.
     */
    public MemberCollectCollectListGet(String type_id, AsyCallBack<MemberCollectCollectListGet.Info> back) {
        super(back);
        this.type_id = type_id;
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Starts at 1 for the first page.
     */
    public int page = 1;
    public String type_id;

    @Override
    protected Info parserData(JSONObject dataObj) {
        Info info = new Info();
        info.total = dataObj.optInt("total");
        info.per_page = dataObj.optInt("per_page");
        info.current_page = dataObj.optInt("current_page");

        JSONArray data = dataObj.optJSONArray("data");
        // A missing or empty data array skips both branches, leaving list empty while the paging
        // fields are still set.
        if (data != null && data.length() > 0) {
            // Only the exact string "1" selects goods items; any other value, for example "2",
            // produces shop items.
            if (type_id.equals("1")) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject dataJson = data.optJSONObject(i);
                    // The item is created with null and then filled from the JSON by hand, key by
                    // key, rather than from dataJson in the constructor.
                    CollectGoodAdapter.CollectGoodItem newBalanceItem = new CollectGoodAdapter.CollectGoodItem(null);

                    // The relative path is appended to the fixed host; if the key is absent,
                    // optString gives an empty string and the result is the bare host.
                    newBalanceItem.thumb_img = "http://www.shop.example/" + dataJson.optString("thumb_img");
                    newBalanceItem.collect_id = dataJson.optString("collect_id");
                    newBalanceItem.member_id = dataJson.optString("member_id");
                    newBalanceItem.type_id = dataJson.optString("type_id");
                    newBalanceItem.list_id = dataJson.optString("list_id");
                    newBalanceItem.is_faddish = dataJson.optInt("is_faddish");
                    newBalanceItem.rebate = dataJson.optInt("rebate");
                    newBalanceItem.market_price = dataJson.optString("market_price");
                    newBalanceItem.promotion_y = dataJson.optString("promotion_y");
                    newBalanceItem.id = dataJson.optString("id");
                    newBalanceItem.sale_number = dataJson.optString("sale_number");
                    newBalanceItem.title = dataJson.optString("title");
                    // Float.valueOf turns "12.50" into 12.5f, but an absent or non-numeric price
                    // throws NumberFormatException out of parserData, losing the whole page.
                    newBalanceItem.price = Float.valueOf(dataJson.optString("price"));
                    newBalanceItem.rebate_percentage = dataJson.optString("rebate_percentage");
                    newBalanceItem.fan_status = dataJson.optInt("fan_status");
                    newBalanceItem.ji_status = dataJson.optInt("ji_status");
                    newBalanceItem.bi_status = dataJson.optInt("bi_status");
                    newBalanceItem.bang_status = dataJson.optInt("bang_status");
                    newBalanceItem.zhi_status = dataJson.optInt("zhi_status");
                    newBalanceItem.quan_status = dataJson.optInt("quan_status");

                    info.list.add(newBalanceItem);
                }
            } else {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject dataJson = data.optJSONObject(i);
                    CollectShopAdapter.CollectShopItem newBalanceItem = new CollectShopAdapter.CollectShopItem(null);

                    // The shop logo gets the same host prefix as thumb_img in the goods branch.
                    newBalanceItem.logo = "http://www.shop.example/" + dataJson.optString("logo");
                    newBalanceItem.collect_id = dataJson.optString("collect_id");
                    newBalanceItem.type = dataJson.optString("type");
                    newBalanceItem.member_id = dataJson.optString("member_id");
                    newBalanceItem.type_id = dataJson.optString("type_id");
                    newBalanceItem.list_id = dataJson.optString("list_id");
                    newBalanceItem.id = dataJson.optString("id");
                    newBalanceItem.collect_number = dataJson.optString("collect_number");
                    newBalanceItem.title = dataJson.optString("title");
                    newBalanceItem.shenghuo = dataJson.optString("shenghuo");

                    info.list.add(newBalanceItem);
                }
            }
        }
        return info;
    }

    public class Info {
        public int total, per_page, current_page;

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
