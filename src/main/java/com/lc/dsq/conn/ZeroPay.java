/*
 * Sends order_number and the user's uid to "member_order/zero_payment_order" and always returns an
 * Info holding the reply's code and message, whatever the outcome.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_order/zero_payment_order")
public class ZeroPay extends BaseAsyGet<ZeroPay.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number; // 订单号

    public ZeroPay(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        // The caller must compare code itself; a missing code reads as 0.
        info.code = t.optInt("code");
        // The chained assignment puts the same message into Info and TOAST.
        TOAST = info.message = t.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }

}
