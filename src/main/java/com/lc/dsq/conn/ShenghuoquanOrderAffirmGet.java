/*
 * Confirms a life-circle goods order using the shop, coupon, quantity, coupon type, points,
 * currency and a buyer message. parser always copies the reply message into TOAST; for code 200 it
 * returns an Info holding the new order_number, and for any other code it returns null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 生活圈 商品订单 确认
 */
@HttpInlet("shenghuoquan/order_affirm")
public class ShenghuoquanOrderAffirmGet extends BaseAsyGet<ShenghuoquanOrderAffirmGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();

    public String shop_id;
    public String coupon_id;
    public String number;
    public String coupon_type;
    public String integral;
    public String which_currency;
    /**
     * This is the outgoing buyer message; the server's reply message goes into TOAST, not into
     * this field.
     */
    public String message;

    public ShenghuoquanOrderAffirmGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();
            info.code = t.optInt("code");
            info.order_number = t.optString("order_number");
            return info;
        }
        return null;
    }

    public class Info {
        public int code;
        public String order_number;

        public Info() {

        }
    }
}
