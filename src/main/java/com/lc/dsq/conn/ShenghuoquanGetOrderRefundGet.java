/*
 * Loads what the refund-request page shows for one order: the top-level amounts, coupon type,
 * status, payment way and points, plus the goods title, image, unit price and count from
 * shop_goods. Info's constructor reads everything inside one try block, so an exception ends
 * parsing at that point and leaves every later field at its default.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 申请退款页面
 */
@HttpInlet("shenghuoquan_order/get_order_refund")
public class ShenghuoquanGetOrderRefundGet extends BaseAsyGet<ShenghuoquanGetOrderRefundGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;

    public ShenghuoquanGetOrderRefundGet(AsyCallBack<Info> back) {
        super(back);

    }

    @Override
    protected Info parserData(JSONObject t) {
        return new Info(t);
    }

    public class Info {
        public String id;//   "1",
        public String shop_id;//   "1",
        public String order_number;//   "961185728521",
        public String shop_order_number;   //   "961185728520",
        public String price;//   "1.00",
        public String amount;//   "1.00",
        public int coupon_type;//   "1",
        public int status;//   "1",
        public String way;//   "1",
        public String integral;//   "86.50",
        public String which_currency;//   "69.20",
        public String shop_title;//   "标题",

        public String title;//    "商品标题1",
        public String thumb_img;//   "https://www.baidu.com",
        public String shop_price;//   "10",
        public String number;//   "1"

        public Info(JSONObject t) {
            try {
                id = t.optString("id");
                shop_id = t.optString("shop_id");
                order_number = t.optString("order_number");
                // Unlike the optString calls around it, getString throws when shop_order_number is
                // absent. That jumps to the catch and leaves price, amount and every field after
                // them unset.
                shop_order_number=t.getString("shop_order_number");
                price = t.optString("price");
                amount = t.optString("amount");
                // optInt parses numeric strings, so "1" becomes 1; a missing or non-numeric value
                // gives 0.
                coupon_type = t.optInt("coupon_type");
                status = t.optInt("status");
                way = t.optString("way");
                integral = t.optString("integral");
                which_currency = t.optString("which_currency");
                shop_title = t.optString("shop_title");

                // The goods details are read from this nested object; if it is missing, the next
                // line throws, the catch handles it, and the goods fields stay null.
                JSONObject shop_goods = t.optJSONObject("shop_goods");
                title = shop_goods.optString("title");
                // The thumbnail gets the fixed host prefix. shop_price is the goods price and is
                // kept separate from the order price read above.
                thumb_img = "http://www.mall.example/" + shop_goods.optString("thumb_img");
                shop_price = shop_goods.optString("price");
                number = shop_goods.optString("number");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
