/*
 * Posts a withdrawal of price with account, name and real_name for the current user, with way
 * defaulting to "银行卡", and returns the reply code.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_brokerage/withdraw")
public class DepositAsyPost extends BaseAsyPost<DepositAsyPost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String price = "";
    public String way = "银行卡";
    public String account = "";
    public String name = "";
    public String real_name = "";

    public DepositAsyPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        // The reply message goes to TOAST, and an Info comes back whatever the code, so the caller
        // must test code.
        info.code = object.optInt("code");
        TOAST = object.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }

}
