/*
 * Posts a new avatar image file (picUrl) for the stored user, with read, write and connect
 * timeouts raised to 60. On code 200 it returns the image address, built by prefixing the relative
 * path in data with a fixed base address. Otherwise it returns null and leaves the message in
 * TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpTimeout;

import java.io.File;

import org.json.JSONObject;

/**
 * 更新头像
 */

@HttpInlet("member/avatar_update")
@HttpTimeout(read = 60,write = 60,connect = 60)

public class MemberAvatarUpdatePost extends BaseAsyPostForm<String> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public File picUrl;

    public MemberAvatarUpdatePost(AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected String parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        int code = jsonObject.optInt("code");
        if (code == 200) {
            return  "http://www.mall.example/" + jsonObject.optString("data");
        }
        return null;
    }
}
