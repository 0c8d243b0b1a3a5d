/*
 * Posts a wine voucher id and a phone number to give that voucher from the stored user. parser
 * returns an Info with the reply's code and message for every response, leaving the success check
 * to the caller. The generic parameter lets parser return Info directly instead of Object.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//	String user_id	会员ID
//	String id	酒券ID
//	String tel	手机号
@HttpInlet("wine_voucher/give")
public class WineVoucherGivePost extends BaseAsyPost<WineVoucherGivePost.Info> {

    public WineVoucherGivePost(AsyCallBack<Info> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;
    public String tel;

    @Override
    protected Info parser(JSONObject json) throws Exception {
        // No code check and no TOAST here, so even a failed reply produces a non-null Info.
        Info info = new Info();
        info.code = json.optInt("code");
        info.message = json.optString("message");
        return info;
    }

    public class Info {
        public int code;
        public String message;
    }
}
