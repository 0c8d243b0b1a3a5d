/*
 * Posts username and price with the current user id, and returns the reply code and message as
 * given.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_goods/coupon_zhuan")
public class CouponZhuanPost extends BaseAsyPost<CouponZhuanPost.Info>{

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String username;
    public String price;

    public CouponZhuanPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject data) throws Exception {
        Info info = new Info();
        // code is kept as a string here, so compare it with "200" rather than 200; nothing goes
        // into TOAST, and an Info comes back for every code.
        info.code = data.optString("code");
        info.message = data.optString("message");
        return info;
    }

    public class Info {
        public String code;
        public String message;
    }

}
