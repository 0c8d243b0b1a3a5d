/*
 * Deprecated request that removes one cart entry by its cart id. Info returns the reply code and
 * message, and the message is also put into TOAST, so the caller judges success from the code.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_shopping_cart/cart_destroy")
@Deprecated
public class MemberShoppingCartCartDestroyGet extends BaseAsyGet<MemberShoppingCartCartDestroyGet.Info> {
    public MemberShoppingCartCartDestroyGet(AsyCallBack<Info> back) {
        super(back);
    }


    /**
     * 购物车ID
     */
    public String id;

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info =new Info();
        info.code = jsonObject.optInt("code");
        info.message = TOAST = jsonObject.optString("message");
        return info;
    }

    public static class Info{
        public String message;
        public int code;
    }
}
