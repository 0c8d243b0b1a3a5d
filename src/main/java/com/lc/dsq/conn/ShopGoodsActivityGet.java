/*
 * Reads the promotion state of one goods item from shop_goods_api/activity, identified by id and
 * item_id. parserData copies the fields of the goods object into one Info, keeping ids, prices and
 * times as text and the counts, limits and flags as numbers. This class overrides parserData
 * rather than parser and does no code check of its own.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_goods_api/activity")
public class ShopGoodsActivityGet extends BaseAsyGet<ShopGoodsActivityGet.Info>{

    public ShopGoodsActivityGet(AsyCallBack<Info> back) {
        super(back);
    }

    public String item_id;
    public String id;

    @Override
    protected Info parserData(JSONObject object) {
        // Logs the whole received object at error level under a fixed tag on every call.
        Log.e("坤kun///", object.toString());
        Info info = new Info();
        // Every value below comes from this nested goods object, including info.goods, which reads
        // a goods key inside it.
        JSONObject goods = object.optJSONObject("goods");

        info.goods = goods.optString("goods");
        info.prom_type = goods.optString("prom_type");
        info.prom_id = goods.optString("prom_id");
        info.price = goods.optString("price");
        info.is_subsidy = goods.optString("is_subsidy");
        info.send_subsidy = goods.optString("send_subsidy");
        info.market_price = goods.optString("market_price");
        info.start_time = goods.optString("start_time");
        info.end_time = goods.optString("end_time");
        info.prom_detail = goods.optString("prom_detail");
        // optInt gives 0 for a missing or non-numeric key, so, for example, an absent buy_limit
        // reads as 0.
        info.activity_is_on = goods.optInt("activity_is_on");
        info.inventory = goods.optInt("inventory");
        info.buy_limit = goods.optInt("buy_limit");
        info.integral_max = goods.optDouble("integral_max");
        info.subsidy_max = goods.optDouble("subsidy_max");
        info.which_currency_max = goods.optInt("which_currency_max");
        info.status = goods.optInt("status");
        info.state = goods.optInt("state");



        return info;
    }

    public class Info {
        public int activity_is_on = 0;
        public  String goods;
        public  String prom_type;
        public  String prom_id;
        public  String price;
        public  String is_subsidy;
        public  String send_subsidy;
        public  String market_price;
        public  String start_time;
        public  String end_time;
        public  String prom_detail;
        public  int inventory;
        public  int buy_limit;
        /**
         * These 0 values last only until parserData runs; there, a missing integral_max or
         * subsidy_max becomes NaN, which is the default of optDouble, not 0.
         */
        public  double integral_max = 0;
        public  double subsidy_max = 0;
        public  int which_currency_max = 0;
        public  int status;
        public  int state;
    }


}
