/*
 * Queries the user's anticipated income with a GET request, keeping the stored uid as a string; on
 * code 200 data comes back as text, otherwise null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_goods/anticipated_income")
public class AnticipatedIncomeGet extends BaseAsyGet<AnticipatedIncomeGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public AnticipatedIncomeGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            Info info = new Info();
            // optString yields an empty string when data is absent, so a 200 reply never leaves
            // data null.
            info.data= object.optString("data");
            return info;
        }
        return null;
    }

    public class Info {
        public String data;
    }

}
