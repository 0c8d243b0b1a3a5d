/*
 * Binds a request to shop/collect_del that takes the shop id through its constructor and reduces
 * the reply to a code and message.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop/collect_del")
public class ShopCollectDelGet extends BaseAsyGet<ShopCollectDelGet.Info> {
    public String id;
    public String user_id = BaseApplication.BasePreferences.readUid();

    public ShopCollectDelGet(String shop_id,AsyCallBack<Info> back) {
        super(back);
        // user_id is already filled by its field initializer before this body runs, so both
        // request values are set once the constructor returns.
        this.id = shop_id;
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
