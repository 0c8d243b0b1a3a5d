/*
 * Fetches one page of coupons for the current user, optionally narrowed to a goods category, a
 * goods item or a shop, and maps each entry to a CouponItem. parserData receives the object
 * holding the paging numbers and the data array. It returns an Info with total, per_page,
 * current_page and the items in server order.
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

@HttpInlet("coupon/coupon_list")
@HttpFinish(true)
public class CouponCouponListGet extends BaseAsyGet<CouponCouponListGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page = 1;
    public String type_id;//商品分类id
    public String goods_id;//商品id
    public String shop_id;//店铺id

    public CouponCouponListGet(AsyCallBack<CouponCouponListGet.Info> back) {
        super(back);
    }



    @Override
    protected Info parserData(JSONObject object) {
        Info info = new Info();
        info.total = object.optInt("total");
        info.per_page = object.optInt("per_page");
        info.current_page = object.optInt("current_page");
        JSONArray arr = object.optJSONArray("data");
        for(int i =0;i<arr.length();i++){
            JSONObject o = arr.optJSONObject(i);
            CouponItem couponItem = new CouponItem();
            couponItem.title = o.optString("title");
            couponItem.content = o.optString("brokerage");//优惠券简介
            // optString falls back to "0" only when the key is absent, so a missing value becomes
            // 0.0f; e.g. actual_price "100" with virtual_price "10" parses to 100.0f and 10.0f.
            // Text that is not a number throws NumberFormatException.
            couponItem.actual_price = Float.parseFloat(o.optString("actual_price", "0"));//满
            couponItem.id = o.optString("id");
            couponItem.virtual_price = Float.parseFloat(o.optString("virtual_price", "0"));// 减免
            couponItem.content = o.optString("content");
            // number and status1 are read as ints, 0 when absent, while receive_status stays the
            // server's text.
            couponItem.number = o.optInt("number");
            couponItem.start_time = o.optString("start_time");
            couponItem.end_time = o.optString("end_time");
            couponItem.receive_status = o.optString("receive_status");
            couponItem.status1 = o.optInt("status1");
            info.list.add(couponItem);
        }
        return info;
    }

    /**
     * total, per_page and current_page are copied as sent; e.g. total 25 with per_page 10 spans 3
     * pages.
     */
    public class Info{
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
