/*
 * Loads one page of distribution orders. parserData reads the paging numbers and maps each array
 * entry into a DistributionOrderItem, keeping every value as a string. The request carries
 * @HttpFinish(true). Its static Info also serves as the result type of
 * MemberDistributionOrderOrderListAsyGet.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.DistributionOrderLsitAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_distribution/distribution_order_list")
public class MemberDistributionOrderListAsyGet extends BaseAsyGet<MemberDistributionOrderListAsyGet.Info> {

    public MemberDistributionOrderListAsyGet(AsyCallBack<Info> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String type;//下级邀请人 1一级 2二级
    public String page;

    /**
     * Expects an object carrying total, current_page, per_page and a data array, and returns a new
     * Info for any input.
     */
    @Override
    protected Info parserData(JSONObject jsonStr) {
        Info info = new Info();
        info.total = jsonStr.optInt("total");
        info.current_page = jsonStr.optInt("current_page");
        info.per_page = jsonStr.optInt("per_page");
        // A missing array leaves list empty while the paging values stay set.
        JSONArray dataArray = jsonStr.optJSONArray("data");
        if (dataArray != null) {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataItemObject = dataArray.optJSONObject(i);
                DistributionOrderLsitAdapter.DistributionOrderItem item = new DistributionOrderLsitAdapter.DistributionOrderItem();
                item.distribution_id = dataItemObject.optString("distribution_id");
                item.brokerage = dataItemObject.optString("brokerage");
                item.order_number = dataItemObject.optString("order_number");
                item.member_id = dataItemObject.optString("member_id");
                item.create_time = dataItemObject.optString("create_time");
                item.pay_time = dataItemObject.optString("pay_time");
                item.price = dataItemObject.optString("price");
                item.shop_order_number = dataItemObject.optString("shop_order_number");
                item.status = dataItemObject.optString("status");
                item.id = dataItemObject.optString("id");
                // An avatar that contains "http:" or "https:" anywhere is used as is. Any other
                // value, such as "upload/a.png", becomes the fixed host followed by
                // "upload/a.png", and an empty avatar becomes the bare host.
                if(dataItemObject.optString("avatar").contains("http:") || dataItemObject.optString("avatar").contains("https:")){
                    item.avatar = dataItemObject.optString("avatar");
                }else{
                    item.avatar = "http://www.shop.example/"+dataItemObject.optString("avatar");
                }

                item.nickname = dataItemObject.optString("nickname");

                item.referrals_id = dataItemObject.optString("referrals_id");
                item.level = dataItemObject.optString("level");
                info.list.add(item);
            }
        }
        return info;
    }


    /**
     * Static so that the other order request can create it directly, without an instance of this
     * class.
     */
    public static class Info {
        public int current_page, per_page, total;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
