/*
 * Requests a QR code for the current user. code_type and share_id default to empty, code_mode to
 * "android", and the constructor reads member_id from preferences. A reply with code 200 yields an
 * Info carrying only the server message; any other code yields null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 二维码--请求二维码
 */
@HttpInlet("qrcode_interface/index")
public class QrcodeInterfacePost extends BaseAsyPost {

    public String code_type = "";
    public String share_id = "";
    public String member_id;
    public String code_mode = "android";

    public QrcodeInterfacePost(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
        member_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Object parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            info.message = TOAST;
            return info;
        }
        return null;
    }

    public class Info {
        public String message = "";
    }
}
