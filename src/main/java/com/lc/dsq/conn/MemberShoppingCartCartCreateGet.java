/*
 * Deprecated request that adds goods to the shopping cart, sending an attribute string, quantity,
 * price and related fields. Info returns both the reply code and message, and the message is also
 * put into TOAST. The caller checks the code itself.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpNull;

import org.json.JSONObject;

@HttpInlet("member_shopping_cart/cart_create")
@HttpNull(false)
@Deprecated
public class MemberShoppingCartCartCreateGet extends BaseAsyGet<MemberShoppingCartCartCreateGet.Info> {
    public MemberShoppingCartCartCreateGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * 商品属性
     */
    public String attr = "";

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        info.message = TOAST = jsonObject.optString("message");
        return info;
    }

    /**
     * As a static nested class, Info can be created without an enclosing request.
     */
    public static class Info {
        public String message;
        public int code;
    }


    public String id;
    public String user_id;
    public String number;
    public String price;
    public String sale;
    public String limited_status;
}
