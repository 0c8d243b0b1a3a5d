/*
 * Asks whether a quantity of a goods item may be bought under its purchase limit. It returns the
 * message and the limit type and, for types other than "1", the limit_num and order_goods_num
 * counts.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 限购
 */
@HttpInlet("limit_buy/validate_limit")
public class LimitBuyGet extends BaseAsyGet<LimitBuyGet.Info> {

    public LimitBuyGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    /**
     * Read from preferences when the request object is created.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String goods_id;
    public String item_id;
    public String buy_num;

    @Override
    protected Info parser(JSONObject response) throws Exception {

        Log.e("LimitBuyGet", response.toString());

        Info info = new Info();
        info.message = response.optString("message");
        JSONObject jsonObject = response.optJSONObject("data");
        info.type = jsonObject.optString("type"); // 1 不需要限购


        // For type "1" the two counts are not read and stay 0; any other type, such as "0" with
        // limit_num 5 and order_goods_num 2, copies both.
        if (!info.type.equals("1")) {
            info.limit_num = jsonObject.optInt("limit_num");
            info.order_goods_num = jsonObject.optInt("order_goods_num"); //type 2 is 0;
        }
        return info;
    }

    public class Info {
        public String message;
        public String type; // 1 商品不需要限购, 0 需要限购  2 限购商品但未登录  3 登录后商品不限购
        public int limit_num;
        public int order_goods_num;

    }
}
