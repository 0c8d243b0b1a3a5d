/*
 * Fetches the user's bargain list and turns the response into a page of MyNewBargainAdapter items.
 * parser unwraps the top-level "data" object and copies its total, per_page and current_page into
 * Info. It then walks the inner "data" array, building one MyNewBargainItem per entry and
 * attaching that entry's optional "bargain_list" as BargainBean children. The public user_id, page
 * and status fields carry the request's values; user_id is filled from stored preferences when the
 * object is built.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.MyNewBargainAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的砍价
 */
@HttpInlet("bargain_thirty/my_bargain")
public class MyBargainGet extends BaseAsyGet<MyBargainGet.Info> {

    public MyBargainGet(AsyCallBack<Info> back) {
        super(back);
    }
    /**
     * Read once by the field initializer, which runs after super(back) returns, so a request built
     * before the stored uid changes keeps the old value.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * page and status have no defaults here: page is 0 and status is null unless the caller
     * assigns them.
     */
    public int page;
    public String status;

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        // The pagination numbers sit one level down inside "data"; optInt yields 0 for any missing
        // key, so an absent total reads as 0.
        JSONObject dataBeanObject = jsonObject.optJSONObject("data");
        info.total = dataBeanObject.optInt("total");
        info.per_page = dataBeanObject.optInt("per_page");
        info.current_page = dataBeanObject.optInt("current_page");
        // The item array is nested inside the outer "data" object under the same key name, so the
        // response path is data.data.
        JSONArray dataBeanArray = dataBeanObject.optJSONArray("data");
        for (int i = 0; i < dataBeanArray.length(); i++) {
            JSONObject dataBeanObj = dataBeanArray.optJSONObject(i);
            MyNewBargainAdapter.MyNewBargainItem item = new MyNewBargainAdapter.MyNewBargainItem();
            item.title = dataBeanObj.optString("title");
            item.goods_id = dataBeanObj.optString("goods_id");
            item.order_number = dataBeanObj.optString("order_number");
            item.order_id = dataBeanObj.optString("order_id");
            item.price = dataBeanObj.optString("price");
            item.market_price = dataBeanObj.optString("market_price");
            item.bargain_money = dataBeanObj.optString("bargain_money");
            item.real_price = dataBeanObj.optString("real_price");
            item.picUrl = dataBeanObj.optString("picUrl");
            // Timestamps are read as longs; a missing or non-numeric value becomes 0.
            item.create_time = dataBeanObj.optLong("create_time");
            item.end_time = dataBeanObj.optLong("end_time");
            // The JSON key "deduction_money" is stored in the field deduvtion_money.
            item.deduvtion_money = dataBeanObj.optString("deduction_money");
            item.status = dataBeanObj.optString("status");
            item.time = dataBeanObj.optLong("time");
            item.integral = dataBeanObj.optString("integral");
            item.which_currency = dataBeanObj.optString("which_currency");
            item.coupon_price = dataBeanObj.optString("coupon_price");

            // bargain_list is optional: optJSONArray returns null when the key is absent or not an
            // array, and then no BargainBean is added to the item.
            JSONArray jsonArray = dataBeanObj.optJSONArray("bargain_list");
            if (jsonArray != null) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObject1 = jsonArray.optJSONObject(j);
                    MyNewBargainAdapter.BargainBean bargainBean = new MyNewBargainAdapter.BargainBean();
                    bargainBean.id = jsonObject1.optString("id");
                    bargainBean.amount = jsonObject1.optString("amount");
                    bargainBean.avatar = jsonObject1.optString("avatar");
                    bargainBean.bargain_order_id = jsonObject1.optString("bargain_order_id");
                    bargainBean.nickname = jsonObject1.optString("nickname");
                    bargainBean.creat_time = jsonObject1.optString("creat_time");
                    bargainBean.open_id = jsonObject1.optString("open_id");
                    item.bargainBeans.add(bargainBean);
                }
            }

            // Items are appended in response order, so list position matches the server's
            // ordering.
            info.items.add(item);
        }
        return info;
    }

    /**
     * Holds one parsed page; items starts empty and grows only inside parser.
     */
    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<MyNewBargainAdapter.MyNewBargainItem> items = new ArrayList<>();
    }

}
