/*
 * Requests the user's own QR code data, with share_id taken from preferences. It logs the raw
 * reply JSON, copies its message into TOAST and passes the reply back to the caller unchanged.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.MyQRcodeItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.List;

import org.json.JSONObject;

@HttpInlet("extension/MyQrCode")
public class ExtensionMyQrCodePost extends BaseAsyPost {

    public String share_id;

    public ExtensionMyQrCodePost(AsyCallBack<JSONObject> callBack) {
        super(callBack);

        // Filled with the stored uid at construction.
        share_id = BaseApplication.BasePreferences.readUid();

    }

    @Override
    protected JSONObject parser(JSONObject t) throws Exception {
        Log.e("运行结果", t.toString());
        TOAST = t.optString("message");
        // No code check is made, so callers read the fields themselves to judge success.
        return t;
    }
    public class Info {
        public List<MyQRcodeItem> list;
        public String qr_code_file;
        public String userName;
    }
}
