/*
 * Fetches one page of distribution orders and maps each order into a list item of Info. member_id
 * is preset from preferences, while user_id has no initializer and stays null unless the caller
 * assigns it. page is a string set by the caller. parserData reads the paging numbers and converts
 * each element of the data array into an order item carrying its numbers, times, price, brokerage
 * and status.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.MyDistributionOrderLsitAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(value = "member_distribution/distribution_order_view")
public class MemberMyDistributionOrderListAsyGet extends BaseAsyGet<MemberMyDistributionOrderListAsyGet.Info> {

    public String user_id ;
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String page;

    public MemberMyDistributionOrderListAsyGet(AsyCallBack<MemberMyDistributionOrderListAsyGet.Info> back) {
        super(back);
    }

    @Override
    protected MemberMyDistributionOrderListAsyGet.Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        info.total = jsonObject.optInt("total");
        info.current_page = jsonObject.optInt("current_page");
        info.per_page = jsonObject.optInt("per_page");
        JSONArray array = jsonObject.optJSONArray("data");
        // A missing data array yields an Info with its paging counts and an empty list.
        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject1 = array.optJSONObject(i);
                MyDistributionOrderLsitAdapter.MyDistributionOrderItem item = new MyDistributionOrderLsitAdapter.MyDistributionOrderItem();
                item.brokerage = jsonObject1.optString("brokerage");
                item.order_number = jsonObject1.optString("order_number");
                item.member_id = jsonObject1.optString("member_id");
                item.create_time = jsonObject1.optString("create_time");
                item.pay_time = jsonObject1.optString("pay_time");
                item.price = jsonObject1.optString("price");
                item.shop_order_number = jsonObject1.optString("shop_order_number");
                item.status = jsonObject1.optString("status");
                info.list.add(item);
            }
        }
        return info;
    }

    public class Info {
        public int total;
        public int current_page;
        public int per_page;
        /**
         * Items are held as AppRecyclerAdapter.Item, so each MyDistributionOrderItem added by
         * parserData must be of that type.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
