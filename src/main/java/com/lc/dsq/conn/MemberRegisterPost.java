/*
 * Registers an account from username (the phone number), code, password, confirm_password and
 * invitation_code. The reply message goes into TOAST and its user_id into Info. No code is checked
 * here, so user_id is an empty string when the reply has none.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/register")
public class MemberRegisterPost extends BaseAsyPost<MemberRegisterPost.Info> {
    public MemberRegisterPost(AsyCallBack<MemberRegisterPost.Info> back) {
        super(back);
    }

    /**
     * 账号（手机号）
     */
    public String username;
    /**
     * 验证码
     */
    public String code;
    /**
     * 密码
     */
    public String password;
    /**
     * 重复密码
     */
    public String confirm_password;

    public String invitation_code;

    @Override
    protected MemberRegisterPost.Info parserData(JSONObject jsonObject) {
        Log.e("请求结果///", jsonObject.toString());
        this.TOAST =jsonObject.optString("message");
        Info info = new Info();
        info.user_id=jsonObject.optString("user_id");
        return info;
    }


    public class Info {
        public String user_id;
    }
}
