/*
 * Posts a withdrawal of price for the stored user. parser puts the message into both TOAST and
 * Info and reads the code as an int, returning an Info whatever the code is.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_goods/which_currency_withdraw_shop")
public class CoinWithdrawPost extends BaseAsyPost<CoinWithdrawPost.Info> {
    public String user_id= BaseApplication.BasePreferences.readUid();
    public String price;
    public CoinWithdrawPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info=new Info();
        TOAST=t.optString("message");
        info.message=t.optString("message");
        // optInt gives 0 when code is missing or not numeric, so a caller comparing against 200
        // treats that as a failure.
        info.code=t.optInt("code");
        return info;
    }
    public class Info{
        public String message;
        public int code;
    }
}
