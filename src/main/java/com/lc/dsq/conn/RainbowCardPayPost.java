/*
 * Posts a payment confirmation for a shop and an amount, sending the signed-in user's id, which is
 * read from preferences when the object is built. The reply becomes an Info holding the order
 * numbers, price and shop details.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 创建支付
 */
@HttpInlet("rainbowcard_pay/confirm_payment")
public class RainbowCardPayPost extends BaseAsyPost<RainbowCardPayPost.Info> {
    public RainbowCardPayPost(AsyCallBack back) {
        super(back);
    }
    public String shop_id;
    public String user_id= BaseApplication.BasePreferences.readUid();
    public String amount;
    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info= new Info();
        info.order_number=jsonObject.optString("order_number");
        info.shop_order_number=jsonObject.optString("shop_order_number");
        info.price=jsonObject.optString("price");
        info.shop_title=jsonObject.optString("shop_title");
        info.shop_id=jsonObject.optString("shop_id");
        return info;
    }


    public class Info{
        public String order_number;//订单号
        public String price;//订单金额
        public String shop_order_number;//商家订单号
        public String shop_title;//商家名称
        public String shop_id;//商家id
    }
}
