/*
 * Resets a password from username, code, password and confirm_password. The reply is logged and
 * its message is put into TOAST. The numeric code is returned in Info, leaving the caller to
 * decide whether it succeeded.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/retrieve")
public class MemberRetrieveAsyPost extends BaseAsyPost<MemberRetrieveAsyPost.Info> {
    public MemberRetrieveAsyPost(AsyCallBack<MemberRetrieveAsyPost.Info> back) {
        super(back);
    }
    /**账号*/
    public String username;
    /**验证码*/
    public String code;
    /**新密码*/
    public String password;
    /**重复密码*/
    public String confirm_password;

    @Override
    protected MemberRetrieveAsyPost.Info parser(JSONObject jsonObject) throws Exception {
        Log.e("验证码/", jsonObject.toString());
        this.TOAST=jsonObject.optString("message");
        Info info=new Info();
        // optInt gives 0 when code is missing or not numeric.
        info.code = jsonObject.optInt("code");

        return info;
    }


    public class Info {
        public int code;
        public String message;
    }
}
