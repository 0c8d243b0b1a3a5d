/*
 * Sends a total price and an optional order number for validation before payment, then reads back
 * the order number from the object handed to parserData.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * @action 支付订单参数
 */
@HttpInlet("mobile_order_pay/validate_order")
public class MobileOrderPayValidateOrderPost extends BaseAsyPost<MobileOrderPayValidateOrderPost.Info> {


    /**
     * total_price	是	string	总商品金额
     * out_trade_no	否	string	订单编号
     */
    public String total_price;
    public String out_trade_no;

    public MobileOrderPayValidateOrderPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected MobileOrderPayValidateOrderPost.Info parserData(JSONObject t) {
        MobileOrderPayValidateOrderPost.Info info = new MobileOrderPayValidateOrderPost.Info();
        // Only out_trade_no is taken from the reply; total_price is sent but not read back.
        info.out_trade_no = t.optString("out_trade_no");
        return info;
    }

    public class Info {
        /**
         * Package-private, so only classes in this package can read it.
         */
        String out_trade_no;
    }

}
