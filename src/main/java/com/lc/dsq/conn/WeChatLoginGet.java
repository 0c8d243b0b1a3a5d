/*
 * Looks up a WeChat login by openid, push_id and token and maps the reply to Info. Code 403 yields
 * the WeChat profile (unionid, avatar url, nickname, sex), code 200 yields user_id and username
 * from data, and every other code yields null. Info.code is set before the branch, so a caller can
 * tell the two non-null outcomes apart.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;

import org.json.JSONObject;

@HttpInlet("we_chat/obtain")
public class WeChatLoginGet extends BaseAsyGet<WeChatLoginGet.Info> {

    public String openid;

    public String push_id;

    public String token;

    public WeChatLoginGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override

    protected Info parser(JSONObject json) throws Exception {
        Info info = new Info();

        TOAST = json.optString("message");
        info.code = json.optInt("code");
        if (json.optInt("code") == 403) {
            info.unionid = json.optString("unionid");
            info.headimgurl = json.optString("headimgurl");
            info.nickname = json.optString("nickname");
            info.sex = json.optString("sex");
            return info;
        } else if (json.optInt("code") == 200) {
            info.user_id = json.optJSONObject("data").optString("user_id");
            info.username = json.optJSONObject("data").optString("username");
            return info;
        } else {
            return null;
        }
    }

    @Override
    protected Info parserData(JSONObject json) {
        Info info = new Info();
        info.user_id = json.optString("user_id");
        info.username = json.optString("username");

        return info;
    }

    /**
     * Static and Serializable. message, password and tel are never filled by either parse method
     * here.
     */
    public static class Info implements Serializable {

        public int code;

        public String unionid;
        public String username;
        public String message;
        public String headimgurl;
        public String nickname;
        public String sex;
        public String password;
        public String tel;
        public String user_id;


    }
}
