/*
 * Fetches yesterday's integral figure from "integral_goods/integral_yesterday" and returns the
 * reply's "data" as text in Info when code is 200, otherwise null with the server message kept in
 * TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_goods/integral_yesterday")
public class YesterdayIntegralGet extends BaseAsyGet<YesterdayIntegralGet.Info> {
    /**
     * Requires a numeric stored uid; otherwise Integer.parseInt throws while the object is being
     * built.
     */
    public int user_id = Integer.parseInt(BaseApplication.BasePreferences.readUid());

    public YesterdayIntegralGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();
            // Kept as a string whatever JSON type the server sends.
            info.data = t.optString("data");
            return info;
        }
        return null;
    }

    public class Info {
        public String data;
    }
}
