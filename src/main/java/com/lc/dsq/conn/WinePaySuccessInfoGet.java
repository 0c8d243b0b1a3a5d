/*
 * Fetches what a completed payment earned for one order number: share reward coupon and integral,
 * a wine voucher, an optional gift bag from a merchant and a queue ticket. On code 200 parser
 * reads data into Info and always builds a GiftBag from data.gift_bag; any other code gives null.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;

import org.json.JSONObject;

@HttpInlet("mobile_order_pay/get_pay_success_info")
public class WinePaySuccessInfoGet extends BaseAsyGet<WinePaySuccessInfoGet.Info> {

    public String order_number;

    public WinePaySuccessInfoGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject json) throws Exception {
        TOAST = json.optString("message");
        if (json.optInt("code") == 200) {
            Info info = new Info();
            JSONObject data = json.optJSONObject("data");
            info.share_reward_coupon = data.optString("share_reward_coupon");
            info.share_reward_integral = data.optString("share_reward_integral");
            info.wine_voucher = data.optString("wine_voucher");
            // A GiftBag is created even when gift_bag is absent. It then receives null and keeps
            // every field null with b_gift_bag false, so b_gift_bag, not a null check on gift_bag,
            // shows whether a bag was sent.
            info.gift_bag = new Info.GiftBag(data.optJSONObject("gift_bag"));
            // Read from the top-level reply, not from data. When the key is absent it stays 0, and
            // a non-numeric value also gives 0 through optInt.
            if (json.has("queuing_ticket")) {//排队码
                info.queuing_ticket = json.optInt("queuing_ticket");
            }
            return info;
        } else {
            return null;
        }
    }

    public static class Info {
        public String share_reward_coupon;
        public String share_reward_integral;
        public String wine_voucher;
        public GiftBag gift_bag;//赠送商家
        public int queuing_ticket = 0;


        public static class GiftBag implements Serializable {
            public String integral;
            public String coupon;
            public String wine_voucher;
            public String title;
            public String shop_id;
            public String goods_title;
            /**
             * Set true only when the object has an integral key. The other fields are read
             * regardless; e.g. an object holding only shop_id "7" fills shop_id and leaves
             * b_gift_bag false.
             */
            public boolean b_gift_bag = false;

            public GiftBag(JSONObject json) {
                try {
                    if (json != null) {
                        if (!json.toString().equals("gift_bag")) {
                            if (json.has("integral")) {
                                b_gift_bag = true;
                            }
                            shop_id = json.optString("shop_id");
                            title = json.optString("title");
                            integral = json.optString("integral");
                            coupon = json.optString("coupon");
                            wine_voucher = json.optString("wine_voucher");
                            goods_title = json.optString("goods_title");
                        }
                    }
                } catch (Exception e) {
                    // An exception during parsing is printed and leaves the remaining fields unset
                    // instead of failing the whole reply.
                    e.printStackTrace();
                }
            }
        }
    }
}
