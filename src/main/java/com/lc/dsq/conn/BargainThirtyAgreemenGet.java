/*
 * Fetches the bargain program's agreement text with a GET request. On code 200 it returns an Info
 * whose data holds that text; otherwise it returns null, with the message in TOAST.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取协议
 */
@HttpInlet("bargain_thirty/agreement")
public class BargainThirtyAgreemenGet extends BaseAsyGet {

    public BargainThirtyAgreemenGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            Info info = new Info();
            info.data = object.optString("data");
            return info;
        }
        return null;
    }

    public class Info {
        public String data="";
    }

}
