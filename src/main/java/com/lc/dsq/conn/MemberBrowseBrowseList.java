/*
 * Fetches the user's browsing history, which arrives as a JSON array of days, and flattens it into
 * one list of BrowsingHistoryAdapter items. Each day contributes a DateItem followed by a GoodItem
 * per product. Every GoodItem is constructed with its DateItem, so it stays linked to its header.
 * parserData returns an Info even for a null array, in that case with an empty list.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.BrowsingHistoryAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 历史浏览记录（浏览历史）
 */
@HttpInlet("member_browse/browse_list")
@HttpFinish(true)
public class MemberBrowseBrowseList extends BaseAsyGet<MemberBrowseBrowseList.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public MemberBrowseBrowseList(AsyCallBack<MemberBrowseBrowseList.Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parserData(JSONArray jsonArray) {
        Info info = new Info();

        // 每个日期一项，后面跟着该日期下浏览过的商品
        if (jsonArray != null)
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject optJSONObject = jsonArray.optJSONObject(i);
                BrowsingHistoryAdapter.DateItem dateItem = new BrowsingHistoryAdapter.DateItem();
                dateItem.date = optJSONObject.optString("date");
                // Added before its goods, so a day with no list still yields a lone DateItem; for
                // example, day A with two goods and day B with none give A, g1, g2, B.
                info.list.add(dateItem);
                //list
                JSONArray list = optJSONObject.optJSONArray("list");
                if (list != null) {
                    for (int j = 0; j < list.length(); j++) {
                        JSONObject listObject = list.optJSONObject(j);
                        BrowsingHistoryAdapter.GoodItem item = new BrowsingHistoryAdapter.GoodItem(dateItem);
                        // The thumbnail path is prefixed with a fixed base address, so a missing
                        // thumb_img leaves just the prefix.
                        item.thumb_img = "http://www.mall.example/" + listObject.optString("thumb_img");
                        // is_faddish, sale_number and rebate fall back to 0 when absent; the other
                        // fields are strings that fall back to empty.
                        item.is_faddish = listObject.optInt("is_faddish");
                        item.rebate_percentage = listObject.optString("rebate_percentage");
                        item.title = listObject.optString("title");
                        item.market_price = listObject.optString("market_price");
                        item.promotion_y = listObject.optString("promotion_y");
                        item.sale_number = listObject.optInt("sale_number");
                        item.price = listObject.optString("price");
                        item.goods_id = listObject.optString("goods_id");
                        item.member_id = listObject.optString("member_id");
                        item.id = listObject.optString("id");
                        item.rebate = listObject.optInt("rebate");
                        item.subtraction = listObject.optString("subtraction");
                        item.save_money = listObject.optString("save_money");

                        info.list.add(item);
                    }
                }
            }

        return info;
    }

    /**
     * Non-static inner class, so it can only be created through a request instance, as parserData
     * does.
     */
    public  class Info {

        public List<AppRecyclerAdapter.Item>list = new ArrayList<>();
    }
}
