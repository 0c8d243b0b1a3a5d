/*
 * Sends a phone-number change for the stored user, carrying the old phone with its code and the
 * new phone with its code. The parsed reply keeps only the numeric result code, and the server
 * message is placed in the inherited TOAST field.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 用户修改手机号
 */
@HttpInlet(value = "member/update_phone")
public class UpdatePhoneAsyPost extends BaseAsyPost<UpdatePhoneAsyPost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String phone = "";
    public String code = "";
    public String new_phone="";
    public String new_code="";


    public UpdatePhoneAsyPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject o) throws Exception {
        Info info = new Info();
        info.code = o.optInt("code");
        TOAST=o.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
