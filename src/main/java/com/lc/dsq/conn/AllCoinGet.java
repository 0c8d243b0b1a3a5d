/*
 * Queries the user's total coins with a GET request: the reply's message goes to TOAST, and data
 * comes back as text only on code 200, otherwise null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 查询用户所有的金币
 */
@HttpInlet("integral_goods/which_currency_all")
public class AllCoinGet extends BaseAsyGet<AllCoinGet.Info> {

    /**
     * parseInt runs when the request is built, so a non-numeric stored uid makes construction
     * throw NumberFormatException.
     */
    public int user_id = Integer.parseInt(BaseApplication.BasePreferences.readUid());

    public AllCoinGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            Info info = new Info();
            info.data = object.optString("data");
            return info;
        }
        return null;
    }

    public class Info {
        public String data;
    }

}
