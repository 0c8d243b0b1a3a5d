/*
 * Sends a payment-password change for the stored user, with the current value in pay_pass and the
 * replacement in new_pass. parser keeps the code in Info and puts the message in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 用户修改支付密码
 */
@HttpInlet(value = "member/update_payment_code")
public class UpdatePayPswAsyPost extends BaseAsyPost<UpdatePayPswAsyPost.Info> {

    /**
     * Read once when the request object is built, so a later change of the stored uid does not
     * reach this instance.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String pay_pass = "";
    public String new_pass = "";


    public UpdatePayPswAsyPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject o) throws Exception {
        Info info = new Info();
        info.code = o.optInt("code");
        TOAST=o.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
