/*
 * Posts username, password and push id to log in. It wraps the reply in an Info that carries the
 * server's code and message whatever the outcome, and it also stores the message in TOAST.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 登录
 */
@HttpFinish(true)
@HttpInlet(value = "member/login")
public class MemberLoginPost extends BaseAsyPost<MemberLoginPost.Info> {
    public class Info {
        public String user_id;
        public int code;
        public String message;
    }

    public String username;// 用户名
    public String password;
    public String push_id;//getcid 个推

    public MemberLoginPost(AsyCallBack<MemberLoginPost.Info> callBack) {
        super(callBack);
    }

    @Override
    protected MemberLoginPost.Info parser(JSONObject jsonObject) throws Exception {

        TOAST = jsonObject.optString("message");
        Log.e("登录验证",jsonObject.toString());
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        info.message = jsonObject.optString("message");
        // user_id is filled only when code is 200 and stays null for any other code, so callers
        // should check code before they use it.
        if (jsonObject.optInt("code")==200){
            JSONObject data = jsonObject.optJSONObject("data");
            info.user_id = data.optString("user_id");
        }
        return info;
    }
}
