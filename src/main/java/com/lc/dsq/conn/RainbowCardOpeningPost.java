/*
 * Confirms opening a rainbow card with a code and returns the values the reply carries. The
 * constructor takes member_id from preferences, and the caller sets code. parserData builds Info
 * straight from the JSON, reading member_id, price, pay_number, the information_wechat and
 * information_alipy strings and coupon.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 彩虹卡开通
 */
@HttpInlet("rainbowcard_pay/confirm_opening")
public class RainbowCardOpeningPost extends BaseAsyPost<RainbowCardOpeningPost.Info> {

    public String member_id;
    public String code;

    public RainbowCardOpeningPost(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
        member_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        return new Info(jsonObject);
    }

    public class Info {

        public String member_id;
        public String price;
        public String pay_number;
        public String information_wechat;
        public String information_alipy;
        public String coupon;

        public Info(JSONObject jsonObject) {
            // optString gives an empty string for a missing key instead of throwing, so absent
            // fields become empty strings.
            try {
                this.member_id = jsonObject.optString("member_id");
                this.price = jsonObject.optString("price");
                this.pay_number = jsonObject.optString("pay_number");
                this.information_wechat = jsonObject.optString("information_wechat");
                this.information_alipy = jsonObject.optString("information_alipy");
                this.coupon = jsonObject.optString("coupon");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
