/*
 * Requests payment details for a wine voucher payment and parses price, order number, integral and
 * currency caps, proportions, member balances and shop into Info. code_type, payment_type and
 * code_mode are fixed defaults, and wine_data is left for the caller to set. member_id is read
 * from stored preferences when the object is built. On code 200 Info is filled from data; any
 * other code gives null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("qrcode_interface/payment")
public class WinePayGet extends BaseAsyGet<WinePayGet.Info> {

    public String wine_data;
    public String code_type = "payment";
    public String payment_type = "wine_voucher";
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String code_mode = "android";

    public WinePayGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject json) throws Exception {
        TOAST = json.optString("message");
        if (json.optInt("code") == 200) {
            Info info = new Info();
            // Because these are copied only on the success path, code here is always 200 and
            // message equals TOAST.
            info.code = json.optInt("code");
            info.message = json.optString("message");
            JSONObject data = json.optJSONObject("data");
            // Every amount is kept as the string the server sent, and absent keys become empty
            // strings through optString, so callers must parse and handle empty values themselves.
            info.price = data.optString("price");
            info.wine_num = data.optString("wine_num");
            info.order_number = data.optString("order_number");
            info.integral_max = data.optString("integral_max");
            info.which_currency_max = data.optString("which_currency_max");
            info.proportion_b = data.optString("proportion_b");
            info.proportion_y = data.optString("proportion_y");
            info.member_integral = data.optString("member_integral");
            info.member_which_currency = data.optString("member_which_currency");
            info.shop_title = data.optString("shop_title");
            info.shop_id = data.optString("shop_id");

            return info;
        } else {
            return null;
        }
    }

    public class Info {
        public int code;
        public String message;
        public String price;
        public String wine_num;
        public String order_number;
        public String shop_id;
        public String integral_max;
        public String which_currency_max;
        public String proportion_b;
        public String proportion_y;
        public String member_integral;
        public String member_which_currency;
        public String shop_title;
    }

}
