/*
 * Fetches the current user's currency setting and conversion figures. On a 200 reply, parser
 * copies id, which_currency, integral and the two switch-balance values from data into Info as
 * strings. Other codes return null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop/get_indent_message")
public class CoinMessagePost extends BaseAsyPost<CoinMessagePost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public CoinMessagePost(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // parser is overridden without reading message, so TOAST is never assigned by this
        // request.
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            JSONObject data = jsonObject.optJSONObject("data");
            info.id = data.optString("id");
            info.which_currency = data.optString("which_currency");
            info.integral = data.optString("integral");
            info.integral_switch_balance = data.optString("integral_switch_balance");
            // Every value stays a string, so the ratios must be parsed by whoever uses them;
            // absent keys give empty strings.
            info.currency_switch_balance = data.optString("currency_switch_balance");
            return info;
        }
        return null;
    }

    public class Info {
        public String id;
        /**
         * 使用币种  1 = 粽子  2 = 粽米
         */
        public String which_currency;
        /**
         * 积分数
         */
        public String integral;
        /**
         * 粽子 比率
         */
        public String integral_switch_balance;
        /**
         * 粽米 比率
         */
        public String currency_switch_balance;
    }
}
