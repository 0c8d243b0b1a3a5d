/*
 * Sends the share request for an experience coupon and wraps the reply in an Info holding code,
 * message, amount and coupon_code. parser logs the raw response and leaves all reading to the Info
 * constructor, which swallows any exception.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 分享
 */
@HttpInlet("free_coupon/send_experience_coupon")
public class ShareCouponLinkPost extends BaseAsyPost<ShareCouponLinkPost.Info> {

    /**
     * Read from stored preferences when the object is constructed.
     */
    public String userid = BaseApplication.BasePreferences.readUid();
    //默认为1
    public int page = 1;
    /**
     * Holds the literal platform name android.
     */
    public String ios = "android";

    public ShareCouponLinkPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObjectdata) throws Exception {
        Log.e("分享///",jsonObjectdata.toString());
        return new Info(jsonObjectdata);
    }

    public static class Info  {

        public int code;
        public String message;

        public Info(JSONObject object) {
            try {
                // code and message are read before data, so they keep their values even if reading
                // data fails.
                code = object.optInt("code");
                message = object.optString("message");
                    // amount and coupon_code stay null when data is absent.
                    if (object.has("data")){
                        JSONObject data = object.optJSONObject("data");
                        amount = data.optString("amount");
                        coupon_code = data.optString("coupon_code");
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String amount;
        public String coupon_code;
    }
}
