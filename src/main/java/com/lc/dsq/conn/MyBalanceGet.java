/*
 * Reads the user's wallet summary: balance, currency, coupon, points and income figures as
 * strings, plus the stored-card, wine and virtual counts. Parsing goes through parserData on the
 * object it is handed.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * @action 我的余额
 */

@HttpInlet("member/my_balance")
@HttpFinish(true)
public class MyBalanceGet extends BaseAsyGet<MyBalanceGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();


    public MyBalanceGet(AsyCallBack<MyBalanceGet.Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject t) {
        Info info = new Info();
        info.pay_pass = t.optString("pay_pass");
        info.balance = t.optString("balance");
        info.which_currency = t.optString("which_currency");
        info.Stat_coupon = t.optString("Stat_coupon");
        info.integral = t.optString("integral");
        info.self_general_income = t.optString("self_general_income");
        info.coupon = t.optString("coupon");
        // Overwritten only when the key exists, so a reply without it keeps the default "0"
        // instead of the empty string optString would return.
        if (t.has("stored_card_num")) {
            info.stored_card_num = t.optString("stored_card_num");
        }

        // optInt returns 0 for a missing key, which matches the field defaults below.
        info.wine_num = t.optInt("wine_num");
        info.virtual_num = t.optInt("virtual_num");
        return info;
    }

    public static class Info {
        public String pay_pass;
        public String balance;
        public String which_currency;
        public String Stat_coupon;
        public String integral;
        public String self_general_income;
        public String coupon;
        public String stored_card_num = "0";
        public int wine_num = 0;
        public int virtual_num = 0;
    }

}
