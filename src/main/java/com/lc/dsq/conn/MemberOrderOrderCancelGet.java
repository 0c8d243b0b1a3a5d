/*
 * Sends a cancel request for one shop order given by order_number and shop_id. parser stores the
 * server message in TOAST and returns an empty string on code 200, otherwise null.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_order/order_cancel")
//取消订单接口
public class MemberOrderOrderCancelGet extends BaseAsyPostForm {
    public String order_number;
    public String shop_id;

    public MemberOrderOrderCancelGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            return "";
        }
        return null;
    }
}
