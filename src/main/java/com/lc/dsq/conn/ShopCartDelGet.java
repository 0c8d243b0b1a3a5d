/*
 * Binds a delete request to shop_cart_api/del with the stored user id and the id field, and turns
 * the reply into a code and message; optInt gives code 0 and optString an empty message when those
 * keys are absent.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_cart_api/del")
public class ShopCartDelGet extends BaseAsyGet<ShopCartDelGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;

    public ShopCartDelGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        info.code = object.optInt("code");
        TOAST = info.message = object.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
