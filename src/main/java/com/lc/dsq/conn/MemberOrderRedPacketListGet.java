/*
 * Requests one page of red-packet coupons for an order of the given total price. The paged reply
 * becomes an Info holding the page counters and a list of CouponItem rows. A missing or non-array
 * data field leaves the list empty.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.CouponItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/red_packet_list")
@HttpFinish(true)
public class MemberOrderRedPacketListGet extends BaseAsyGet<MemberOrderRedPacketListGet.Info> {
    public MemberOrderRedPacketListGet(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * 订单总价
     */
    public float price;

    public int page;

    @Override
    protected MemberOrderRedPacketListGet.Info parserData(JSONObject jsonObject) {
        MemberOrderRedPacketListGet.Info info = new MemberOrderRedPacketListGet.Info();
        // optInt gives 0 for missing counters, so a reply without paging data reads as total 0 on
        // page 0.
        info.total = jsonObject.optInt("total");
        info.per_page = jsonObject.optInt("per_page");
        info.current_page = jsonObject.optInt("current_page");
        JSONArray array = jsonObject.optJSONArray("data");

        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                CouponItem couponItem = new CouponItem();
                couponItem.title = object.optString("title");
                couponItem.content = object.optString("brokerage");
                // A missing price falls back to "0" and parses to 0.0, while a present but
                // non-numeric value makes Float.parseFloat throw NumberFormatException.
                couponItem.actual_price = Float.parseFloat(object.optString("actual_price", "0"));
                couponItem.id = object.optString("id");
                couponItem.virtual_price = Float.parseFloat(object.optString("virtual_price", "0"));
                couponItem.content = object.optString("content");
                couponItem.start_time = object.optString("start_time");
                couponItem.end_time = object.optString("end_time");
                info.list.add(couponItem);
            }
        }

        return info;
    }

    /**
     * This is an inner class, so it is created through an enclosing request instance.
     */
    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
