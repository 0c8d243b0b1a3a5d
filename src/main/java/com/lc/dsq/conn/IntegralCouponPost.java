/*
 * Posts an integral-to-coupon request for the current user, with the pay password input and an
 * integral amount, and returns the response code.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_goods/integral_coupon")
public class IntegralCouponPost extends BaseAsyPost<IntegralCouponPost.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String payPassword_rsainput = "";
    public String integral = "";

    public IntegralCouponPost(AsyCallBack<IntegralCouponPost.Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        info.code = t.optInt("code");
        TOAST = t.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
