/*
 * Posts a recharge request and always returns an Info, copying code and data whatever the code is.
 * message goes to the toast text, and Info.message stays null.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 自动化充值
 */
@HttpInlet("member_withdraw/createNumber")
public class RechargeAsyPost extends BaseAsyPost<RechargeAsyPost.Info> {
    public RechargeAsyPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        TOAST = jsonObject.optString("message");
        info.data = jsonObject.optString("data");
        return info;
    }

    public static class Info {
        public int code;
        /**
         * parser never sets this field; the message text only reaches TOAST.
         */
        public String message;
        public String data;
    }
}
