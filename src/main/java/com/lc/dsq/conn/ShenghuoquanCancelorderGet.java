/*
 * Asks the server to cancel order_number for the stored user. parser copies the reply's message
 * into TOAST on every reply and returns an Info only when code is 200; any other code returns
 * null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 生活圈 取消订单
 */
@HttpInlet("shenghuoquan_order/cancel_order")
public class ShenghuoquanCancelorderGet extends BaseAsyGet<ShenghuoquanCancelorderGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();

    public String order_number;

    public ShenghuoquanCancelorderGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // TOAST is set before the code check, so the message from a failed reply is kept as well.
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();
            info.code = t.optInt("code");

            return info;
        }
        return null;
    }

    public class Info {
        public int code;

        public Info() {

        }
    }
}
