/*
 * Redeems a verification code for a coupon. parser copies the code and message into an Info on a
 * 200 reply and returns null otherwise, so a non-null result means the reply was 200.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 输入核销码领取核销券
 */
@HttpInlet("/member_order/exchange_virtual_by_code")
public class ExchangeVirtualByCodePost extends BaseAsyPost<ExchangeVirtualByCodePost.Info> {

    /**
     * Both fields start null; unlike most requests here, user_id is not read from preferences and
     * must be set by the caller.
     */
    public String user_id;
    public String code;

    public ExchangeVirtualByCodePost(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();
            // Always 200 at this point, since other codes return null below.
            info.code = t.optInt("code");
            info.message = t.optString("message");
            return info;
        }
        return null;
    }

    public class Info {
        public int code;
        public String message;
    }
}
