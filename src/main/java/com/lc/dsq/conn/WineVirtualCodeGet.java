/*
 * Posts the stored user's share id together with a code, and on code 200 returns the QR code file
 * and user name found in data; any other code returns null after TOAST is set. share_id is read
 * from stored preferences when the object is built.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/Extension/WineVirtualCode")
public class WineVirtualCodeGet extends BaseAsyPost {

    public WineVirtualCodeGet(AsyCallBack<Info> back) {
        super(back);
    }

    public String share_id = BaseApplication.BasePreferences.readUid();
    public String code;

    @Override
    protected Info parser(JSONObject json) throws Exception {
        TOAST = json.optString("message");
        if (json.optInt("code") == 200) {
            Info info = new Info();
            JSONObject data = json.optJSONObject("data");
            info.qr_code_file = data.optString("qr_code_file");
            info.userName = data.optString("userName");
            return info;
        } else {
            return null;
        }
    }

    public class Info {
        public String qr_code_file;
        public String userName;

    }

}
