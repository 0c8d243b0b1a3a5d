/*
 * Asks the server for a verification code and parses the reply into Info. parser keeps the server
 * message in TOAST, reads phone and code from the top level, and reads a second code from the
 * nested data object.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 验证码 通过login code
 */
@HttpInlet("member/get_code")
public class MemberGetCodePost extends BaseAsyPost<MemberGetCodePost.Info> {
    public String phone;
    public String type;
    public String token;
    public String sid;
    public String id;
    public String icode;

    public MemberGetCodePost(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    public class Info {
        public String phone;
        public String code;
        public String dataCode;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        TOAST = jsonObject.optString("message");
        Log.e("验证码",jsonObject.toString());
        Info info = new Info();
        info.phone = jsonObject.optString("phone");
        info.code = jsonObject.optString("code");
        JSONObject data = jsonObject.optJSONObject("data");
        // Without a data object the method returns null, and the phone and code already read are
        // dropped.
        if (data == null) {
            return null;
        }
        info.dataCode = data.optString("code");
        return info;
    }

}
