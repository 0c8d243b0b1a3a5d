/*
 * Posts a sign-in for the stored member and, on code 200, returns the day, coupon and total-day
 * counts from the reply. Any other code returns null, after the message has been stored in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 签到
 */
@HttpInlet("sign/sign")
public class SingSingPost extends BaseAsyPost {

    public String member_id = BaseApplication.BasePreferences.readUid();

    public SingSingPost(AsyCallBack<SingSingPost.Info> callback) {
        super(callback);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        this.TOAST = jsonObject.optString("message");
        if (200 == jsonObject.optInt("code")) {
            Info info =new Info();
            // Missing count keys read as 0 through optInt.
            info.days = jsonObject.optInt("days");
            info.coupon = jsonObject.optInt("coupon");
            info.total_days=jsonObject.optInt("total_days");
            return info;
        }
        return null;
    }

    public class Info {
        public int days ;
        public int coupon ;
        public int total_days;
    }
}
