/*
 * Loads the details of a set meal by id for the stored user. parserData hands the reply to Info,
 * which reads the offer fields with optString, so missing keys give empty strings, and builds
 * nested Shop and Member objects from the "shop" and "member" sub-objects.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 生活圈 套餐 详情
 */

@HttpInlet("shenghuoquan/set_meal")
public class ShenghuoquanSetMealGet extends BaseAsyGet<ShenghuoquanSetMealGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;


    public ShenghuoquanSetMealGet(AsyCallBack<Info> back) {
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

        /**
         * Every value is kept as the server's string; price, the proportion fields, rebate and the
         * two max fields are not parsed as numbers.
         */
        public Info(JSONObject t) {
            id = t.optString("id");
            shop_id = t.optString("shop_id");
            // The relative image path gets a fixed host prefixed to it, so a missing pic_url still
            // yields the prefix alone.
            pic_url = "http://www.mall.example/" + t.optString("pic_url");
            title = t.optString("title");
            describe = t.optString("describe");
            price = t.optString("price");
            JSONObject shops = t.optJSONObject("shop");
            // A missing "shop" gives null here. Shop's constructor catches the resulting exception
            // and leaves title, company_address and member_id null, but shop itself is never null.
            shop = new Shop(shops);
            JSONObject members = t.optJSONObject("member");
            // The same applies to "member": the Member object always exists, and its integral and
            // which_currency stay null when the sub-object is absent.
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
             * The try/catch keeps a null argument from propagating out of this constructor.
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
             * integral and which_currency are copied as strings, with no numeric parsing.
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
