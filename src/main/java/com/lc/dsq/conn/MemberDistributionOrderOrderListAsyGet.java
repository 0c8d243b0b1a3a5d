/*
 * Loads distribution orders from a different endpoint and reuses
 * MemberDistributionOrderListAsyGet.Info as its result. parserData fills the same
 * DistributionOrderItem fields in the same way, except that avatar is copied without a host
 * prefix. The stored member id goes in member_id, while user_id and type are left for the caller
 * to set.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.DistributionOrderLsitAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_distribution/distribution_order")
public class MemberDistributionOrderOrderListAsyGet extends BaseAsyGet<MemberDistributionOrderListAsyGet.Info> {

    public MemberDistributionOrderOrderListAsyGet(AsyCallBack<MemberDistributionOrderListAsyGet.Info> back) {
        super(back);
    }

    /**
     * Here the stored uid goes in member_id, and user_id starts as null.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String user_id;
    public String type;//2下级邀请人 1一级 2二级 3自己
    public String page;

    @Override
    protected MemberDistributionOrderListAsyGet.Info parserData(JSONObject jsonStr) {
        // Built through the other class's static Info, so changing that class's fields changes the
        // result of both requests.
        MemberDistributionOrderListAsyGet.Info info = new MemberDistributionOrderListAsyGet.Info();
        info.total = jsonStr.optInt("total");
        info.current_page = jsonStr.optInt("current_page");
        info.per_page = jsonStr.optInt("per_page");
        // A missing array gives an empty list while the paging numbers are kept.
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
                // Stored exactly as sent, with no host prefix and no http check.
                item.avatar = dataItemObject.optString("avatar");
                item.nickname = dataItemObject.optString("nickname");
                item.referrals_id = dataItemObject.optString("referrals_id");
                item.level = dataItemObject.optString("level");
                info.list.add(item);
            }
        }
        return info;
    }
}
