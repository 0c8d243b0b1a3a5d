/*
 * Posts a withdrawal with money, way, account and name to "member/withdraw_deposit_banner". Unlike
 * WithdrawDepositPost, parser never returns null: it always gives an Info with the numeric code
 * and message, so the caller has to check code itself.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/withdraw_deposit_banner")
public class WithdrawPost extends BaseAsyPost<WithdrawPost.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * These default to empty strings, not null, until the caller fills them in.
     */
    public String money = "";
    public String way = "";
    public String account = "";
    public String name = "";

    public WithdrawPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        // optInt gives 0 when "code" is missing or not numeric, so 0 means no usable code, not
        // success.
        info.code = t.optInt("code");
        TOAST = t.optString("message");
        info.message = TOAST;
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }

}
