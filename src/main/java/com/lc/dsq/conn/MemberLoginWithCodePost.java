/*
 * Logs in with a username and a verification code instead of a password. It returns an Info with
 * the server's code and message in every case and keeps the message in TOAST as well.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 验证码登录
 */
@HttpFinish(true)
@HttpInlet(value = "member/login_code")
public class MemberLoginWithCodePost extends BaseAsyPost<MemberLoginWithCodePost.Info> {
    public class Info {
        public String user_id;
        public int code;
        public String message;
    }

    public String username;// 用户名
    public String code;
    public String push_id;//getcid 个推
    public String rurl;


    public MemberLoginWithCodePost(AsyCallBack<MemberLoginWithCodePost.Info> callBack) {
        super(callBack);
    }

    @Override
    protected MemberLoginWithCodePost.Info parser(JSONObject jsonObject) throws Exception {
        Log.e("验证码登录",jsonObject.toString());
        Info info = new Info();
        TOAST = jsonObject.optString("message");
        info.code = jsonObject.optInt("code");
        info.message = jsonObject.optString("message");
        // Only a code of 200 leads to reading data.user_id. On other codes user_id stays null, so
        // code is the field to test first.
        if (jsonObject.optInt("code")==200){
            JSONObject data = jsonObject.optJSONObject("data");
            info.user_id = data.optString("user_id");
        }
        return info;
    }
}
