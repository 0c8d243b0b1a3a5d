/*
 * Posts a refund request for an order with an amount, a cause and an explanation. parser stores
 * the reply message in TOAST and returns an Info only when code is 200; any other code returns
 * null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 去退款
 */
@HttpInlet("shenghuoquan_order/order_refund")
public class ShenghuoquanOrderRefundPost extends BaseAsyPost<ShenghuoquanOrderRefundPost.Info> {
    /**
     * The stored uid is sent under the key member_id here, while the sibling requests send it as
     * user_id.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String order_number;
    public String amount;
    public String cause;
    public String explain;

    public ShenghuoquanOrderRefundPost(AsyCallBack<Info> back) {
        super(back);

    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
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
