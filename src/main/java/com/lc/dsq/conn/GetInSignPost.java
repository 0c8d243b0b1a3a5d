/*
 * Reads is_sign and total_days for the member whose id comes from stored preferences. It returns
 * an Info on code 200 and null on any other code, and in both cases copies message into TOAST
 * first.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("sign/get_is_sign")
public class GetInSignPost extends BaseAsyPost {

    public String member_id = BaseApplication.BasePreferences. readUid();

    public GetInSignPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        int code = t.optInt("code");
        if (code == 200) {
            Info info = new Info();
            info.is_sign = t.optString("is_sign");
            // total_days falls back to 0 when it is missing or not numeric.
            info.total_days = t.optInt("total_days");
            return info;
        } else {
            return null;
        }
    }

    public class Info {
        public String is_sign ;
        public int total_days;
    }
}
