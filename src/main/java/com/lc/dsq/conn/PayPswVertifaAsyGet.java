/*
 * Posts pay_pass for the stored user to member/payment_code. It returns an Info with the reply
 * code whatever the outcome, and the message goes into TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/payment_code")
public class PayPswVertifaAsyGet extends BaseAsyPost<PayPswVertifaAsyGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Starts as an empty string. The caller sets it before sending.
     */
    public String pay_pass = "";

    public PayPswVertifaAsyGet(AsyCallBack<PayPswVertifaAsyGet.Info> back) {
        super(back);
    }

    @Override
    protected PayPswVertifaAsyGet.Info parser(JSONObject t) throws Exception {

        PayPswVertifaAsyGet.Info info = new PayPswVertifaAsyGet.Info();
        // A missing code reads as 0, so a caller comparing against 200 treats that reply as a
        // failure.
        info.code = t.optInt("code");
        TOAST = t.optString("message");

            return info;
    }


    public static class Info {
        public int code;
        public String message;
    }
}
