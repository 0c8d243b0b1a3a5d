/*
 * Confirms a refuel payment for a shop and returns the resulting order details. The user id is
 * read from stored preferences when the object is built, while shop_id, refuel_amount and amount
 * are left for the caller to set. parserData copies eight string fields from the object it is
 * given into Info.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("refuel_pay/confirm_payment")
public class RefuelPayConfirmPost extends BaseAsyPost<RefuelPayConfirmPost.Info> {
    public String user_id;
    public String shop_id;
    public String refuel_amount;
    public String amount;

    public RefuelPayConfirmPost(AsyCallBack<RefuelPayConfirmPost.Info> back) {
        super(back);
        // Read once here, so an existing instance does not pick up a later change to the stored
        // uid.
        user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Info parserData(JSONObject jSONObject) {
        Info info = new Info();
        info.order_number = jSONObject.optString("order_number");
        info.shop_order_number = jSONObject.optString("shop_order_number");
        info.price = jSONObject.optString("price");
        info.proportion_j = jSONObject.optString("proportion_j");
        info.refuel_amount = jSONObject.optString("refuel_amount");
        info.refuel_amount_price = jSONObject.optString("refuel_amount_price");
        info.shop_title = jSONObject.optString("shop_title");
        info.shop_id = jSONObject.optString("shop_id");
        return info;
    }

    public static class Info {
        public String order_number;
        public String shop_order_number;
        public String price;
        public String proportion_j;
        public String refuel_amount;
        public String refuel_amount_price;
        public String shop_title;
        public String shop_id;
    }
}
