/*
 * Posts virtual_id and tel for the stored user to virtual_give/give, and wraps the reply's code
 * and message in Info.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("virtual_give/give")
public class VirtualGivePost extends BaseAsyPost<VirtualGivePost.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String  tel;
    public String  virtual_id;

    public VirtualGivePost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // TOAST is always set. An Info comes back only for code 200, so its code is always 200;
        // other codes give null.
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            VirtualGivePost.Info info = new VirtualGivePost.Info();
            info.code = jsonObject.optInt("code");
            info.message = jsonObject.optString("message");
            return info;
        }
        return null;
    }

    public class Info {
        public int code ;
        public String message;


    }
}
