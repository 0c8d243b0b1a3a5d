/*
 * Fetches one page of coupons in the stored user's pocket, with page, time and status set by the
 * caller, and converts each coupon into a CouponItem inside Info. parserData reads the paging
 * numbers from the top level and maps every element of the data array. A missing array gives an
 * Info with an empty list.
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

/**
 * 我的口袋
 */
@HttpFinish(true)
@HttpInlet(value = "member_packet/collect_list")
public class MemberMyPocketAsyGet extends BaseAsyGet<MemberMyPocketAsyGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * page has no initializer, so it starts at 0 unless the caller sets it.
     */
    public int page;
    public String time;
    public String status;// 0未使用 1已使用

    public MemberMyPocketAsyGet(AsyCallBack<MemberMyPocketAsyGet.Info> back) {
        super(back);
    }

    @Override
    protected MemberMyPocketAsyGet.Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        info.total = jsonObject.optInt("total");
        info.current_page = jsonObject.optInt("current_page");
        info.per_page = jsonObject.optInt("per_page");
        JSONArray array = jsonObject.optJSONArray("data");
        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject1 = array.optJSONObject(i);
                CouponItem item = new CouponItem();
                item.title = jsonObject1.optString("title");
                item.content = jsonObject1.optString("brokerage");
                // Prices arrive as text and are parsed to float. A missing key falls back to "0",
                // giving 0.0, while a value that is not a number makes parseFloat throw
                // NumberFormatException out of parserData.
                item.actual_price = Float.parseFloat(jsonObject1.optString("actual_price", "0"));
                item.id = jsonObject1.optString("id");
                item.virtual_price = Float.parseFloat(jsonObject1.optString("virtual_price", "0"));
                item.content = jsonObject1.optString("content");
                // Start and end times are kept as the raw strings from the response.
                item.start_time = jsonObject1.optString("start_time");
                item.end_time = jsonObject1.optString("end_time");
                info.list.add(item);
            }
        }
        return info;
    }

    public class Info {
        public int total;
        public int current_page;
        public int per_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
