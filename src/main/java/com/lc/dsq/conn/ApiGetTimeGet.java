/*
 * Fetches the server's current timestamp with a GET request: on code 200 it returns the top-level
 * time field, not data, as a long, and otherwise returns null.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取当前时间戳
 */

@HttpInlet("api/getTime")
public class ApiGetTimeGet extends BaseAsyGet<ApiGetTimeGet.Info> {

    public ApiGetTimeGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            Info info = new Info();
            // optLong gives 0 when time is missing, the same as the field's default.
            info.time = object.optLong("time");
            return info;
        }
        return null;
    }

    public class Info {
        public long time = 0;
    }

}
