/*
 * Sends a confirm-receipt request for one of the current user's orders. parser copies the server
 * message into TOAST and signals success with an empty string only when code is 200, otherwise
 * null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_order/order_confirm")
//确认收货接口
public class MemberOrderOrderConfirmGet extends BaseAsyPostForm{
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;

    public MemberOrderOrderConfirmGet(AsyCallBack back) {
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
