/*
 * Fetches the payment figures for one order. parserData passes the reply to Info, which reads
 * price, amount, integral and which_currency from the nested data object, and the two
 * payment-information strings from the top level.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 生活圈 确认支付信息
 */
@HttpInlet("shenghuoquan/confirm_pay")
public class ShenghuoquanConfirmPayGet extends BaseAsyGet<ShenghuoquanConfirmPayGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;


    public ShenghuoquanConfirmPayGet(AsyCallBack back) {
        super(back);

    }

    @Override
    protected Info parserData(JSONObject t) {
        return new Info(t);
    }

    public class Info {
        public String price;
        public String amount;
        public String integral;
        public String which_currency;
        public String information_alipy;
        public String information_wechat;

        public Info(JSONObject t) {
            try {
                JSONObject data = t.optJSONObject("data");
                // When data is missing, the four amount fields stay null, but the
                // payment-information strings below are still read.
                if (data != null) {
                    price = data.optString("price");
                    amount = data.optString("amount");
                    integral = data.optString("integral");
                    which_currency = data.optString("which_currency");
                }
                // These two keys are read from the top-level reply t, not from data.
                information_wechat = t.optString("information_wechat");
                information_alipy = t.optString("information_alipy");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
