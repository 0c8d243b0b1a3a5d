/*
 * Binds a request to the shop_cart_api/addcart path that carries the stored user id and the id,
 * item_id and buy_num fields, then reduces the reply to a code and message pair.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_cart_api/addcart")
public class ShopAddCartGet extends BaseAsyGet<ShopAddCartGet.Info> {
    /**
     * Read once when the object is built, so an existing instance keeps the user id that was
     * stored at that moment.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;
    public String item_id;
    public String buy_num;

    public ShopAddCartGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        info.code = object.optInt("code");
        // The message goes to both the inherited TOAST field and the result; code is 0 when the
        // key is absent, since optInt defaults to 0.
        TOAST = info.message = object.optString("message");
        return info;
    }

    public class Info {
        public int code;
        public String message;
    }
}
