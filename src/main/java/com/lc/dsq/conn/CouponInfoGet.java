/*
 * Fetches three coupon figures for the current user, coupon_all, coupon_val and coupon_yesterday,
 * all as strings.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_goods/coupon_info")
public class CouponInfoGet extends BaseAsyGet<CouponInfoGet.Info>{
    public String user_id = BaseApplication.BasePreferences.readUid();

    public CouponInfoGet(AsyCallBack<CouponInfoGet.Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject object) {
        // Each value is kept as the server's text, empty when absent, so no number parsing can
        // fail here.
        CouponInfoGet.Info info = new CouponInfoGet.Info();
        info.coupon_all = object.optString("coupon_all");
        info.coupon_val = object.optString("coupon_val");
        info.coupon_yesterday = object.optString("coupon_yesterday");
        return info;
    }

    public class Info{
        public String coupon_all;
        public String coupon_val;
        public String coupon_yesterday;
    }
}
