/*
 * Fetches the web hotline number and hands it back as a plain string.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Merchant_member/web_hotline")
public class ContactGet extends BaseAsyGet<String> {


    public ContactGet(AsyCallBack<String> back) {
        super(back);
    }

    @Override
    protected String parser(JSONObject data) throws Exception {
        // Stays empty unless the reply code is 200, so a failure gives "" rather than null; the
        // message is copied into TOAST either way.
        String tel = "";
        TOAST =  data.optString("message");
        if (data.optInt("code") == 200){
            tel = data.optString("web_hotline");
        }
        return tel;
    }
}
