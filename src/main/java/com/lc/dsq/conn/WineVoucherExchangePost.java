/*
 * Posts an account and password so the stored user can give a wine voucher by account. parser
 * returns an Info with the reply's code and message for every response, so the caller must judge
 * success from code. TOAST is not set here.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Virtual_Give/give_by_account")
public class WineVoucherExchangePost extends BaseAsyPost {

    public WineVoucherExchangePost(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String account;
    public String password;

    @Override
    protected Object parser(JSONObject json) throws Exception {
        Info info = new Info();
        info.code = json.optInt("code");
        info.message = json.optString("message");
        return info;
    }

    public class Info {
        public int code;
        public String message;
    }
}
