/*
 * Returns a small Info carrying the response message when code is 200, otherwise null; tag is a
 * public field the caller can set. TOAST falls back from message to msg when message is empty.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("statistics/index")
public class StatisticsIndexGet extends BaseAsyPost<StatisticsIndexGet.Info> {
    public String tag;

    public StatisticsIndexGet(AsyCallBack callback) {
        super(callback);
    }

    @Override
    protected StatisticsIndexGet.Info parser(JSONObject o) throws Exception {
        TOAST = o.optString("message");
        if (TOAST.isEmpty()) {
            TOAST = o.optString("msg");
        }
        if (o.optInt("code") == 200) {
            StatisticsIndexGet.Info info = new StatisticsIndexGet.Info();
            // This reads message only, so info.message can be empty even when TOAST got its text
            // from msg.
            info.message = o.optString("message");
            return info;
        }
        return null;
    }

    public class Info {
        public int code;
        public String message;
    }

}
