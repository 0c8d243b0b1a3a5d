/*
 * Posts to new_sign/sign for the user id read from preferences when the object is built. The reply
 * message goes into TOAST, and the request returns an empty Info on code 200 or null otherwise.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("new_sign/sign")
public class NewSingSingPost extends BaseAsyPost {
    public String member_id = BaseApplication.BasePreferences.readUid();
    public NewSingSingPost(AsyCallBack<NewSingSingPost.Info> back) {
        super(back);
    }

    @Override
    protected NewSingSingPost.Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        NewSingSingPost.Info info = null;
        if (t.optInt("code") == 200) {
            // days, total_days and coupon are left at 0. Only the non-null result signals success.
            info = new Info();

        }
        return info;
    }

    public class Info {
        public int days;
        public int total_days;
        public int coupon;//签到获取优惠券

    }
}
