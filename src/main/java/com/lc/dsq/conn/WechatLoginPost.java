/*
 * Registers an account from WeChat profile data plus phone and password, and parses the reply to
 * the new user's id. parser stores the message in TOAST and returns data.user_id as a plain String
 * on code 200, or null otherwise. The inner Info class is never built by parser.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("We_chat/obtain_zhuce")
public class WechatLoginPost extends BaseAsyPost {

    public String unionid;

    public String nickname;

    public String headimgurl;

    public String sex;

    public String password;

    public String tel;
    public  WechatLoginPost(AsyCallBack<Info> back){
        super(back);
    }
    @Override
    protected String parser(JSONObject json) throws Exception {
        TOAST = json.optString("message");

        if (json.optInt("code") == 200) {
            return json.optJSONObject("data").optString("user_id");
        } else {
            return null;
        }
    }

    public class Info {
        public String user_id;
    }
}
