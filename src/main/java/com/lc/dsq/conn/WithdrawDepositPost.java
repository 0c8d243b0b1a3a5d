/*
 * Posts a withdrawal to "member/withdraw_deposit" with the user's uid, the amount in price and
 * shop_status, which is "2" unless a caller changes it. Code 200 gives an Info whose tips hold the
 * server message; any other code gives null, leaving the message in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 提现
 */
@HttpInlet("member/withdraw_deposit")
public class WithdrawDepositPost extends BaseAsyPost<WithdrawDepositPost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String price;
    public String shop_status = "2";

    public WithdrawDepositPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();
            info.tips = TOAST;
            return info;
        }
        return null;
    }

    public class Info {
        /**
         * Starts empty; on success it takes the optString result, which is never null.
         */
        public String tips = "";
    }
}
