/*
 * Posts a payment order built from user_id, order_number, goods_id and is_offline, and parses the
 * reply. The server message goes into the inherited TOAST field. On code 200 the result is the
 * predict_integral string; any other code gives null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 彩虹贝充值提交订单
 */

@HttpInlet("member_order/payment_order")
public class MemberOrderPaymentOrderPost extends BaseAsyPostForm {
    public MemberOrderPaymentOrderPost(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;
    public String goods_id;
    public int is_offline;//是否为线下门店0-否1-是


    @Override
    protected Object parser(JSONObject jsonObject) throws Exception {
        this.TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            String predict_integral = jsonObject.optString("predict_integral");
            return predict_integral;
        }
        return null;
    }
}
