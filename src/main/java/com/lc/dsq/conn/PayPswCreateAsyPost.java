/*
 * Posts pay_pass for the stored user to member/create_payment_code. It returns an Info carrying
 * the reply code whatever its value, and puts the message in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/create_payment_code")
public class PayPswCreateAsyPost extends BaseAsyPost<PayPswCreateAsyPost.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String pay_pass = "";


    public PayPswCreateAsyPost(AsyCallBack<PayPswCreateAsyPost.Info> back) {
        super(back);
    }

    @Override
    protected PayPswCreateAsyPost.Info parser(JSONObject t) throws Exception {

        Info info = new Info();
        // A failure still yields a non-null Info, so callers must check code themselves.
        info.code = t.optInt("code");
        TOAST = t.optString("message");
        return info;
    }


    public static class Info {
        public int code;
        public String message;
    }
}
