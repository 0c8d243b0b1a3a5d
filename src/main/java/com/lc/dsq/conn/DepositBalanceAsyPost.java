/*
 * Posts price with the current user id to member_brokerage/withdraw_balance and returns the reply
 * code.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_brokerage/withdraw_balance")
public class DepositBalanceAsyPost extends BaseAsyPost<DepositBalanceAsyPost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public String price = "";

    public DepositBalanceAsyPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        // The message goes to TOAST, and an Info comes back whatever the code, so callers must
        // test code themselves.
        Info info = new Info();
        info.code = object.optInt("code");
        TOAST = object.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
