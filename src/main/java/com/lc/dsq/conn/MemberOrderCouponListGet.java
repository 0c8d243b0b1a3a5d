/*
 * Fetches one page of coupons for the stored user, with page starting at 1 and price, shop_id,
 * goods_id and type_id set by the caller. parserData reads the paging numbers and turns each
 * element of the data array into a CouponItem. On top of the fields used for pocket coupons, each
 * item also carries appellation and status1.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.CouponItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券列表
 */
@HttpInlet(value = "member_order/coupon_list")
public class MemberOrderCouponListGet extends BaseAsyGet<MemberOrderCouponListGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page = 1;
    /**
     * price is a float and stays 0.0 when the caller does not set it.
     */
    public float price;
    public String shop_id;
    public String goods_id;
    // 1免费领取的 2临期抢购的 3卡包的 4卡包下架 5已过期
    public String type_id;//1 排除1，2  2 排除3，4，5   其他默认全部

    public MemberOrderCouponListGet(AsyCallBack callBack) {
        super(callBack);
    }

    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        info.total = jsonObject.optInt("total");
        info.per_page = jsonObject.optInt("per_page");
        info.current_page = jsonObject.optInt("current_page");
        JSONArray array = jsonObject.optJSONArray("data");
        // A missing data array leaves an Info with paging counts and an empty list.
        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject1 = array.optJSONObject(i);
                CouponItem item = new CouponItem();

                item.title = jsonObject1.optString("title");
                item.content = jsonObject1.optString("brokerage");
                // Prices are parsed from text. A missing key yields 0.0 through the "0" fallback,
                // and a non-numeric value throws NumberFormatException.
                item.actual_price = Float.parseFloat(jsonObject1.optString("actual_price","0"));
                item.id = jsonObject1.optString("id");
                item.virtual_price = Float.parseFloat(jsonObject1.optString("virtual_price","0"));
                item.content = jsonObject1.optString("content");
                item.start_time = jsonObject1.optString("start_time");
                item.end_time = jsonObject1.optString("end_time");
                item.appellation = jsonObject1.optString("appellation");
                // status1 is read with optInt, so a missing or non-numeric value becomes 0.
                item.status1 = jsonObject1.optInt("status1");
                info.list.add(item);
            }
        }
        return info;
    }
}
