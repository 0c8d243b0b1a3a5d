/*
 * Loads a coupon-purchase offer by id for the stored user. parserData passes the reply straight to
 * Info's constructor, which reads the offer fields with optString and builds nested Shop and
 * Member objects from the "shop" and "member" sub-objects. Because optString is used, a missing
 * key gives an empty string instead of null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 生活圈 优惠券买单 信息
 */
@HttpInlet("shenghuoquan/discount")
public class ShenghuoquanDiscountGet extends BaseAsyGet<ShenghuoquanDiscountGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;

    public ShenghuoquanDiscountGet(AsyCallBack<Info> back) {
        super(back);

    }

    @Override
    protected Info parserData(JSONObject t) {
        return new Info(t);
    }

    public class Info {
        public String id;//": "1",
        public String shop_id;// ": "1",
        public String pic_url;//": "www.baidu.com",
        public String title;//": "标题",
        public String describe;//": "描述",
        public String price;//": "1.00",
        public Shop shop;
        public Member member;
        public String proportion_y;//": "10",
        public String proportion_b;//": "10",
        public String rebate;//": "10",
        public String integral_max;//": "10",
        public String which_currency_max;//": "10",

        public Info(JSONObject t) {
            id = t.optString("id");
            shop_id = t.optString("shop_id");
            // The relative image path gets a fixed host prefixed to it, so an absent pic_url still
            // produces the bare prefix and not an empty string.
            pic_url = "http://www.mall.example/" + t.optString("pic_url");
            title = t.optString("title");
            describe = t.optString("describe");
            price = t.optString("price");
            JSONObject shops = t.optJSONObject("shop");
            // optJSONObject gives null when "shop" is missing. Shop's constructor then throws
            // inside its try block, and the catch leaves all three of its fields null.
            shop = new Shop(shops);
            JSONObject members = t.optJSONObject("member");
            // The same applies to "member": a missing object leaves integral and which_currency
            // null, but member itself is still a non-null Member.
            member = new Member(members);
            proportion_y = t.optString("proportion_y");
            proportion_b = t.optString("proportion_b");
            rebate = t.optString("rebate");
            integral_max = t.optString("integral_max");
            which_currency_max = t.optString("which_currency_max");
        }

        public class Shop {
            public String title;//": "标题",
            public String company_address;
            public String member_id;

            /**
             * The try/catch exists so a null argument cannot escape this constructor; the fields
             * assigned before the failure are kept.
             */
            public Shop(JSONObject t) {
                try {
                    member_id = t.optString("member_id");
                    title = t.optString("title");
                    company_address = t.optString("company_address");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public class Member {
            public String integral;//": " 20",
            public String which_currency;//": "30.000",

            /**
             * Both values stay as strings exactly as the server sends them, with no numeric
             * parsing.
             */
            public Member(JSONObject t) {
                try {
                    integral = t.optString("integral");
                    which_currency = t.optString("which_currency");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
