/*
 * Requests a payment QR code for a shop and amount and parses the reply into a QrcodePaymentItem.
 * Request values go on the public fields; the constructor fills member_id from preferences, and
 * code_mode is fixed to "android". parser stores the message in TOAST and returns null unless the
 * code is 200. Otherwise it copies the "data" object field by field into the item.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.QrcodePaymentItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 二维码--支付二维码
 */
@HttpInlet("qrcode_interface/payment")
public class QrcodePaymentPost extends BaseAsyPost<QrcodePaymentPost.Info> {

    public String code_type;
    public String shop_id;
    public String price;
    public String member_id;
    public String coupon_id;
    public String coupon_price;
    public String code_mode = "android";
    public String queue_id;

    public QrcodePaymentPost(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
        member_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            JSONObject infoJSON = jsonObject.optJSONObject("data");
            QrcodePaymentItem item = new QrcodePaymentItem();
            item.order_number = infoJSON.optString("order_number");
            item.price = infoJSON.optString("price");
            // Limits and balances are read as doubles, and optDouble gives NaN when a key is
            // missing or not numeric, so any arithmetic or comparison on these values must allow
            // for NaN.
            item.integral_max = infoJSON.optDouble("integral_max");
            item.which_currency_max = infoJSON.optDouble("which_currency_max");
            item.proportion_b = infoJSON.optString("proportion_b");
            item.proportion_y = infoJSON.optString("proportion_y");
            item.member_integral = infoJSON.optDouble("member_integral");
            item.member_which_currency = infoJSON.optDouble("member_which_currency");
            item.shop_title = infoJSON.optString("shop_title");
            // Each optional key is guarded with has(), so a missing key leaves the item's own
            // default rather than the 0 or empty string the opt methods would return.
            if (infoJSON.has("queuing_ticket_info")){
                item.queuing_ticket_info = infoJSON.optString("queuing_ticket_info");
            }
            if(infoJSON.has("order_real_name")){
                item.order_real_name = infoJSON.optInt("order_real_name");
            }if(infoJSON.has("order_invite_code")){
                item.order_invite_code = infoJSON.optInt("order_invite_code");
            }if (infoJSON.has("queuing_ticket_category")){
                item.queuing_ticket_category = infoJSON.optInt("queuing_ticket_category");
            }if (infoJSON.has("is_vip")){
                item.is_vip = infoJSON.optInt("is_vip");
            }if (infoJSON.has("if_card")){
                item.if_card = infoJSON.optInt("if_card");
            }
            info.item = item;
            return info;
        }
        return null;
    }

    public class Info {
        public QrcodePaymentItem item;
    }
}
