/*
 * Confirms a QR-code payment order and returns the server's summary of it. The caller fills the
 * order number and payment choices, and the constructor takes member_id from stored preferences.
 * parser keeps the reply's message in TOAST whatever the outcome. Only for code 200 does it copy
 * the "data" object's fields into a ConfirmPaymentModel wrapped in Info; any other code gives
 * null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.models.ConfirmPaymentModel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 二维码--确认支付
 */
@HttpInlet("qrcode_interface/confirm_payment")
public class QrcodeConfirmPaymentPost extends BaseAsyPost<QrcodeConfirmPaymentPost.Info> {

    public String order_number;

    public String member_id;

    public String integral;

    public String which_currency;

    public String card_money;

    public String agree_rebate_rule;

    public QrcodeConfirmPaymentPost(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
        member_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // Set before the code check so the server message is kept on failure as well as on
        // success.
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            JSONObject infoJSON = jsonObject.optJSONObject("data");
            ConfirmPaymentModel model = new ConfirmPaymentModel();
            // Every value, amounts included, is copied as a string; a missing key becomes an empty
            // string.
            model.order_number = infoJSON.optString("order_number");
            model.integral = infoJSON.optString("integral");
            model.which_currency = infoJSON.optString("which_currency");
            model.integral_money = infoJSON.optString("integral_money");
            model.which_currency_money = infoJSON.optString("which_currency_money");
            model.coupon_price = infoJSON.optString("coupon_price");
            model.price = infoJSON.optString("price");
            model.shop_id = infoJSON.optString("shop_id");
            info.model = model;
            return info;
        }
        return null;
    }

    public class Info {
        public ConfirmPaymentModel model;
    }
}
