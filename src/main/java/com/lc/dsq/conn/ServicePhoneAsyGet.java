/*
 * Requests the customer service phone number and returns the response code and the data string in
 * an Info, with no check on the code.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("config/service_phone")
@HttpFinish(true)
public class ServicePhoneAsyGet extends BaseAsyPost<ServicePhoneAsyGet.Info> {

    public ServicePhoneAsyGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObjectdata) throws Exception {
        Info info=new Info();
        info.code=jsonObjectdata.optInt("code");
        // The message goes into the inherited TOAST field, so Info.message is never set here and
        // stays null.
        TOAST=jsonObjectdata.optString("message");
        // optString gives an empty string when data is missing.
        info.data=jsonObjectdata.optString("data");
        return info;
    }

    public static   class Info{
        public int code;
        public String message;
        public String data;
    }
}
