/*
 * Fetches yesterday's currency figure from "integral_goods/which_currency_yesterday". Code 200
 * gives an Info whose data holds the reply's "data" as text; any other code gives null, with the
 * message left in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_goods/which_currency_yesterday")
public class YesterdayCoinGet extends BaseAsyGet<YesterdayCoinGet.Info> {
    /**
     * Parsed to int at construction: Integer.parseInt throws NumberFormatException when the stored
     * uid is empty or not numeric, so the object cannot be built without a numeric uid.
     */
    public int user_id = Integer.parseInt(BaseApplication.BasePreferences.readUid());

    public YesterdayCoinGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();
            // optString turns any JSON value into text, for example a number 12.5 becomes "12.5".
            info.data = t.optString("data");
            return info;
        }
        return null;
    }

    public class Info {
        public String data;
    }
}
