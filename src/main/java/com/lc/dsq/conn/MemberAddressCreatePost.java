/*
 * Creates a shipping address, with user_id defaulting to the uid read from BaseApplication
 * preferences. The parser wraps the reply's code and message in an Info for every reply and also
 * copies the message to TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 创建“地址”
 */
@HttpInlet("member_address/create")
public class MemberAddressCreatePost extends BaseAsyPost<MemberAddressCreatePost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String phone;
    public String address;
    public String area_id;
    public String status;
    public String area_info;
    public String name;

    public MemberAddressCreatePost(AsyCallBack<MemberAddressCreatePost.Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // Always returns an Info, so success must be judged from code; other requests here treat
        // 200 as success.
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        TOAST = info.message = jsonObject.optString("message");
        return  info;
    }

    public class Info{

        public int code;
        public String message;

    }
}
