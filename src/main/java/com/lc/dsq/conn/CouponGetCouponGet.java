/*
 * Asks the server to give coupon coupon_id to the current user, and returns the reply code and
 * message without judging them.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "coupon/get_coupon")
public class CouponGetCouponGet extends BaseAsyGet<CouponGetCouponGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public String coupon_id;

    /**
     * Takes a raw AsyCallBack, so the callback's type is not checked against Info at compile time.
     */
    public CouponGetCouponGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        info.code = object.optInt("code");
        // The message is stored both in Info and in TOAST; an Info comes back for every code, so
        // the caller must test code.
        info.message = TOAST = object.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }

}
