/*
 * Queries the user's total points with a GET request: the message goes to TOAST, and on code 200
 * data comes back as a number; any other code yields null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 查询用户所有的积分
 */
@HttpInlet("integral_goods/integral_all")
public class AllIntegralGet extends BaseAsyGet<AllIntegralGet.Info> {

    public int user_id = Integer.parseInt(BaseApplication.BasePreferences.readUid());

    public AllIntegralGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            Info info = new Info();
            // optDouble gives NaN when data is missing or not numeric, so callers see NaN rather
            // than null.
            info.data = object.optDouble("data");
            return info;
        }
        return null;
    }

    public class Info {
        public Double data;
    }

}
