/*
 * Fetches the details shown before a coupon order is reviewed. Info reads the shop id,
 * verification time and order number from the top level, and the title, goods id and thumbnail
 * from the nested shop_goods object.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 生活圈 评价优惠券 详情
 */
@HttpInlet("shenghuoquan_order/evaluate_coupon_detail")
public class ShenghuoquanEvaluateCouponDetailGet extends BaseAsyGet<ShenghuoquanEvaluateCouponDetailGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;

    public ShenghuoquanEvaluateCouponDetailGet(AsyCallBack<Info> back) {
        super(back);

    }

    @Override
    protected Info parserData(JSONObject t) {
        return new Info(t);
    }

    public class Info {
        public String shop_id;
        public String verify_time;
        public String order_number;
        public String title;
        public String goods_id;
        public String thumb_img;

        public Info(JSONObject t) {
            shop_id = t.optString("shop_id");
            verify_time = t.optString("verify_time");
            order_number = t.optString("order_number");
            // title, goods_id and thumb_img come only from shop_goods, and the thumbnail is stored
            // as the raw value with no host prefix.
            JSONObject json = t.optJSONObject("shop_goods");
            title = json.optString("title");
            goods_id = json.optString("goods_id");
            thumb_img = json.optString("thumb_img");

        }
    }
}
