/*
 * Confirms receipt of the goods returned for the refund order identified by id.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 退款确认收货
 */
@HttpInlet("member_order/refund_receive")
public class RefundReceivePost extends BaseAsyPost<RefundReceivePost.Info> {

    public String id;

    public RefundReceivePost(AsyCallBack BackListener) {
        super(BackListener);
    }

    public class Info {
        public int code;
        public String message;
    }


    @Override
    protected Info parser(JSONObject jSONObject) throws Exception {
        TOAST = jSONObject.optString("message");
        // Any code other than 200 gives null, so a non-null Info always carries code 200 and the
        // server's message, which also goes to TOAST.
        if (jSONObject.optInt("code") == 200) {
            Info info = new Info();
            info.code = jSONObject.optInt("code");
            info.message = jSONObject.optString("message");

            return info;
        }
        return null;
    }

}
