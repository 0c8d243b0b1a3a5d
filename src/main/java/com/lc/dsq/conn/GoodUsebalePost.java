/*
 * Asks how much integral and currency balance the stored user can apply to one goods and flattens
 * the reply into Info. Top-level fields give the switch settings and the purchase ratio, user_data
 * gives the user's holdings, and goods_data gives the per-goods maximums.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取商品使用余额
 */
@HttpInlet("shop_goods/get_goods_message")
public class GoodUsebalePost extends BaseAsyPost<GoodUsebalePost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public String goods_id;

    public GoodUsebalePost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        info.code = t.optInt("code");
        // Only code 200 yields an Info and any other code returns null, so a returned Info always
        // has code 200.
        if (info.code == 200) {
            info.integral_switch_balance = t.optString("integral_switch_balance");
            info.currency_switch_balance = t.optString("currency_switch_balance");
            info.bug_which_currency = t.optString("bug_which_currency");
            info.Integral_purchase_ratio = t.optString("Integral_purchase_ratio");

            // The user's own integral and currency come from the nested user_data object.
            JSONObject userData = t.optJSONObject("user_data");
            info.integral = userData.optString("integral");
            info.which_currency = userData.optString("which_currency");
            // The upper limits for this goods come from the separate goods_data object.
            JSONObject goods_data= t.optJSONObject("goods_data");
            info.integral_max=goods_data.optString("integral_max");
            info.which_currency_max=goods_data.optString("which_currency_max");
            return info;
        }
        return null;
    }


    /**
     * Every value is kept as the string the server sent, so the caller must convert it before
     * doing any arithmetic.
     */
    public class Info {
        public int code;
        public String integral_switch_balance;
        public String currency_switch_balance;
        public String bug_which_currency;
        public String Integral_purchase_ratio;
        public String integral;
        public String which_currency;
        public String integral_max;
        public String which_currency_max;

    }
}
