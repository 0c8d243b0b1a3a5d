/*
 * Submits a stored-value card recharge for a shop, a member and a price. On code 200 it returns
 * the order data needed to go on to payment: the ids, the price, a pay number and two
 * payment-channel information strings. Any other code yields null, and the server message is left
 * in TOAST in both cases.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONObject;

/**
 * @action 储值卡充值
 */
@HttpInlet("member_stored_card/confirmRecharge")
@HttpFinish(true)
@HttpServer("https://www.shop-demo.example/index.php/interfaces/")
public class MemberStoredCard extends BaseAsyGet<MemberStoredCard.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public String shop_id;
    public String member_id;
    public String price;

    public MemberStoredCard(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();
            // data is read without a null check, so a code-200 reply has to carry a data object or
            // the parse throws.
            JSONObject data = t.optJSONObject("data");
            // The ids are read as ints and fall back to 0 if absent.
            info.shop_id = data.optInt("shop_id");
            info.member_id = data.optInt("member_id");
            info.price = data.optString("price");
            info.pay_number = data.optString("pay_number");

            info.information_wechat = data.optString("information_wechat");
            info.information_alipy = data.optString("information_alipy");
            return info;
        }
        return null;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing request object.
     */
    public class Info {

        public int shop_id;
        public int member_id;
        public String price;
        public String pay_number;
        public String information_wechat;
        public String information_alipy;
    }
}
