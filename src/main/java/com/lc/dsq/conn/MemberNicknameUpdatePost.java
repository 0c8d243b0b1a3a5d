/*
 * Sends a new nickname for the stored user. parser keeps the message in TOAST and returns the data
 * string when code is 200, otherwise null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 修改昵称
 */
@HttpInlet(value = "member/nickname_update")
public class MemberNicknameUpdatePost extends BaseAsyPost<String> {
    public String nickname;
    public String user_id = BaseApplication.BasePreferences.readUid();

    public MemberNicknameUpdatePost(AsyCallBack<String> callBack) {
        super(callBack);
    }

    @Override
    protected String parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        // A null result therefore stands for any reply whose code is not 200.
        if (jsonObject.optInt("code") == 200) {
            return jsonObject.optString("data");
        }
        return null;
    }
}
