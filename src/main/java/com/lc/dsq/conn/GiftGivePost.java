/*
 * Posts a request to give the card with the given id to the phone number tel for the stored user,
 * and returns the server's code and message in an Info.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 赠送价值卡
 */
@HttpInlet("gift/give")
public class GiftGivePost extends BaseAsyPost {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String  id;
    public String tel;

    public GiftGivePost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject t) throws Exception {
        Info info = new Info();
        // The code is returned whatever its value, so the caller decides what counts as success.
        info.code = t.optInt("code");

        info.message=t.optString("message");
        return info;
    }


    public class Info {
        public int code;
        public String message;

    }
}
