/*
 * Confirms a discounted checkout for a shop and parses the outcome from the full response rather
 * than only its data part. parser records the server message in TOAST, then builds an Info only
 * for codes 200 and 402 and returns null for every other code. Info branches on the code: 200
 * fills the order and price fields from "data", and 402 reads only the not_rainbow flag from the
 * top level.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 确认买单

@HttpInlet("discount_pay/confirm_payment")
public class DiscountPayPaymentPost extends BaseAsyPost<DiscountPayPaymentPost.Info> {

    // 优惠买单	discount_pay	confirm_payment

    public String shop_id = "";
    public String amount = "";
    public String integral = "";
    public String which_currency = "";
    /**
     * These are left null until the caller sets them, unlike the fields above, which start as
     * empty strings.
     */
    public String ac_num, real_name, invite_code, subsidy, to_active, to_get, method,agree_rebate_rule;




    public String user_id = BaseApplication.BasePreferences.readUid();

    public DiscountPayPaymentPost(AsyCallBack callBack) {
        super(callBack);
    }

    /**
     * TOAST is set before the code check, so the message is available even when null is returned.
     */
    @Override
    protected Info parser(JSONObject t) throws Exception {
        Log.e("确认优惠麦当娜", t.toString());
        TOAST = t.optString("message");
        if (t.optInt("code") == 200 || t.optInt("code") == 402) {
            Info info = new Info(t);
            return info;
        }
        return null;
    }

    public class Info {

        public String order_number, shop_order_number, price, proportion_b, proportion_y, integral, subsidy, which_currency;
        public String integral_price, which_currency_price, shop_title, shop_id;

        /**
         * Copied from the response so callers can tell a completed order (200) from the 402 case,
         * where every string field stays null.
         */
        public int code;

        public int not_rainbow;

        public Info(JSONObject t) {

            JSONObject data = t.optJSONObject("data");
            code=t.optInt("code");

            if (code == 200) {
                this.order_number = data.optString("order_number");
                this.shop_order_number = data.optString("shop_order_number");
                this.price = data.optString("price");
                this.proportion_b = data.optString("proportion_b");
                this.proportion_y = data.optString("proportion_y");
                this.integral = data.optString("integral");
                this.subsidy = data.optString("subsidy");
                this.integral_price = data.optString("integral_price");
                this.which_currency = data.optString("which_currency");
                this.which_currency_price = data.optString("which_currency_price");
                this.shop_title = data.optString("shop_title");
                this.shop_id = data.optString("shop_id");
            }else if (code==402){
                // Read from the top-level object, not from "data", and only in the 402 branch.
                not_rainbow=t.optInt("not_rainbow");
            }

        }
    }
}
