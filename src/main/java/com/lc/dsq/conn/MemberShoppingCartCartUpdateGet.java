/*
 * Sends an update for one cart line and reads back only the status code and message. The caller
 * fills cart_id, number, attr and id before sending, while user_id is taken from stored
 * preferences when the object is built.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * @action 更新购物车中的商品数量
 */
@HttpInlet("member_shopping_cart/cart_update")
public class MemberShoppingCartCartUpdateGet extends BaseAsyGet<MemberShoppingCartCartUpdateGet.Info> {


    public String cart_id;
    public String number;
    public String attr;
    public String id;
    public String user_id = BaseApplication.BasePreferences.readUid();

    public MemberShoppingCartCartUpdateGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        info.code = t.optInt("code");
        // The message goes into both the result and the inherited TOAST field, and the code is
        // returned whatever its value.
        info.message = TOAST = t.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }

}
