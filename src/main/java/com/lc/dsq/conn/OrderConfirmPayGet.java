/*
 * Confirms payment for order_number through mobile_order_pay/confirm_pay and exposes two rainbow
 * discount amounts as strings. There are two parse paths. The parserData override logs the
 * JSONObject it receives and then wraps it. parser sets TOAST and wraps the reply's data object,
 * returning null when that object is absent.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("mobile_order_pay/confirm_pay")
public class OrderConfirmPayGet extends BaseAsyGet<OrderConfirmPayGet.Info> {
    public String order_number;

    public OrderConfirmPayGet(AsyCallBack<OrderConfirmPayGet.Info> back) {
        super(back);
    }

    @Override
    protected OrderConfirmPayGet.Info parserData(JSONObject dataJson) {
        Log.e("OrderConfirmPay", dataJson.toString());

        OrderConfirmPayGet.Info info = new OrderConfirmPayGet.Info(dataJson);

        return info;
    }

    @Override
    protected OrderConfirmPayGet.Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        JSONObject jsonObject = t.optJSONObject("data");
        if (jsonObject != null) {

            return new OrderConfirmPayGet.Info(jsonObject);
        }

        return null;
    }

    public class Info {
        public String rainbowcard_discount;//彩虹优惠
        public String rainbow_reward_dis_amount;//彩虹打赏

        /**
         * The constructor looks up a nested data object inside the JSON it is given. Any exception
         * while reading, such as that inner object being missing, is caught and printed, which
         * leaves both fields null instead of failing the parse.
         */
        public Info(JSONObject info) {
            try {
                JSONObject data = info.optJSONObject("data");
                this.rainbowcard_discount = data.optString("rainbowcard_discount");
                this.rainbow_reward_dis_amount = data.optString("rainbow_reward_dis_amount");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
