/*
 * Loads what the refuel payment screen needs for one shop: a ratio value, a description text, the
 * shop and the current member. The user id comes from stored preferences at construction.
 * parserData fills Info and builds Shop and Member only when their objects are present.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("refuel_pay/index")
public class RefuelPayIndexPost extends BaseAsyPost<RefuelPayIndexPost.Info> {
    public String user_id;
    public String shop_id;
    public RefuelPayIndexPost(AsyCallBack back) {
        super(back);
        // Captured at construction; an instance reused after the stored uid changes still holds
        // the old value.
        user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Info parserData(JSONObject jSONObject) {
        Info info = new Info();
        info.proportion_j = jSONObject.optString("proportion_j");
        info.refuel_amount_description = jSONObject.optString("refuel_amount_description");
        JSONObject object;
        object = jSONObject.optJSONObject("shop");
        // An absent object leaves shop or member null, so readers of Info must check both before
        // use.
        if (object != null) {
            info.shop = new RefuelPayIndexPost.Shop(object);
        }
        object = jSONObject.optJSONObject("member");
        if (object != null) {
            info.member = new RefuelPayIndexPost.Member(object);
        }
        return info;
    }

    public static class Info {
        public Shop shop;
        public Member member;
        public String proportion_j;
        public String refuel_amount_description;
    }

    public static class Shop {
        public String member_id;
        public String title;
        public String is_refuel;
        public String refuel_amount;

        /**
         * Missing keys become empty strings through optString rather than null.
         */
        public Shop(JSONObject opt) {
            try {
                this.member_id = opt.optString("member_id");
                this.title = opt.optString("title");
                this.is_refuel = opt.optString("is_refuel");
                this.refuel_amount = opt.optString("refuel_amount");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    public static class Member {
        public String id;
        public String refuel_amount;

        /**
         * As in Shop, a missing id or refuel_amount reads as an empty string.
         */
        public Member(JSONObject opt) {
            try {
                this.id = opt.optString("id");
                this.refuel_amount = opt.optString("refuel_amount");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
}
