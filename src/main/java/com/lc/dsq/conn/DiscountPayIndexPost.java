/*
 * Fetches the discounted-checkout page data for one shop and turns it into an Info holding three
 * nested parts: shop limits and flags, the member's balances, and a shop navigation banner.
 * parserData reads the flat proportion, description and subsidy fields straight into Info, then
 * hands each nested JSON object to its own constructor. Shop, Member and ShopNav each catch their
 * own parse failures, so a missing section never stops the rest of the page from parsing. Shop and
 * Member record such a failure in b_parser.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 优惠买单

@HttpInlet("discount_pay/index")
public class DiscountPayIndexPost extends BaseAsyPost<DiscountPayIndexPost.Info> {

    // 优惠买单	discount_pay	index
    public String shop_id = "";
    /**
     * Filled from stored preferences when the request object is built, so it reflects the user
     * logged in at construction time, not at send time.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public DiscountPayIndexPost(AsyCallBack callBack) {
        super(callBack);

    }

    @Override
    protected Info parserData(JSONObject t) {
        Log.e("坤坤", t.toString() + "///");

        Info info = new Info();

        // optJSONObject returns null when "shop" is absent; Shop then throws inside its own try
        // block and falls back to its defaults with b_parser false.
        JSONObject shop = t.optJSONObject("shop");
        info.shop = new Shop(shop);


        info.proportion_b=t.optString("proportion_b");
        info.proportion_s=t.optString("proportion_s");
        info.proportion_y=t.optString("proportion_y");
        info.queuing_pay_description=t.optString("queuing_pay_description");

        // Kept as a raw JSONObject, so callers must read its keys themselves; it is null when the
        // key is missing.
        info.free_coupon=t.optJSONObject("free_coupon");
        // optInt yields 0 when either poundage key is absent or not numeric.
        info.active_subsidy_poundage=t.optInt("active_subsidy_poundage");
        info.get_subsidy_poundage=t.optInt("get_subsidy_poundage");

        // Same null handling as shop: a missing "member" gives a Member with default values and
        // b_parser false.
        JSONObject member = t.optJSONObject("member");
        info.member = new Member(member);


        JSONObject uu = t.optJSONObject("shop_nav");
        info.shopNav = new ShopNav(uu);


        return info;
    }

    public class Info {

        public int active_subsidy_poundage;
        public int get_subsidy_poundage;

        public JSONObject free_coupon;

        public ShopNav shopNav = null;
        public Shop shop = null;
        public Member member = null;
        public String proportion_b = "";
        public String proportion_s = "";
        public String proportion_y = "";
        public String queuing_pay_description = "";
    }


    /**
     * Per-shop limits and feature switches for discounted checkout; the int flags default to 0
     * when the server omits them.
     */
    public class Shop {
        public String member_id = "";
        public String integral_max = "";
        public String subsidy_max = "";
        public String which_currency_max = "";
        public String title = "";
        /**
         * Set to false only when the constructor throws, for example when it is given a null
         * object.
         */
        public boolean b_parser = true;
        public int order_real_name = 0;
        public int order_invite_code = 0;
        public int queuing_ticket_category = 0;
        /**
         * The default "10" holds only if parsing fails; a successful parse with the key missing
         * replaces it with "" from optString.
         */
        public String show_rainbowcard_discount = "10";
        public double rainbow_reward_dis = 0.0;

        public int is_rainbowcard = 0;

        public int if_card = 0;

        public Shop(JSONObject t) {
            try {

                member_id = t.optString("member_id");
                integral_max = t.optString("integral_max");
                subsidy_max = t.optString("subsidy_max");
                which_currency_max = t.optString("which_currency_max");
                title = t.optString("title");
                order_real_name = t.optInt("order_real_name");
                order_invite_code = t.optInt("order_invite_code");
                queuing_ticket_category = t.optInt("queuing_ticket_category");

                if_card = t.optInt("if_card");

                is_rainbowcard = t.optInt("is_rainbowcard");
                show_rainbowcard_discount = t.optString("show_rainbowcard_discount");
                queuing_ticket_category = t.optInt("queuing_ticket_category");
                // optDouble returns NaN, not 0.0, when the key is missing, so comparisons against
                // this value are false in that case.
                rainbow_reward_dis = t.optDouble("rainbow_reward_dis");

            } catch (Exception e) {

                e.printStackTrace();
                b_parser = false;
            }


        }
    }

    public class Member {

        public String id = "";
        public String integral = "";
        public String subsidy = "";
        public String which_currency = "";
        /**
         * Filled from the "rainbow" key, not a key named vip_status.
         */
        public int vip_status = 0;
        public boolean b_parser = true;
        public String vip_time;


        public Member(JSONObject t) {
            try {


                id = t.optString("id");
                integral = t.optString("integral");
                subsidy = t.optString("subsidy");
                which_currency = t.optString("which_currency");
                vip_status = t.optInt("rainbow");
                vip_time = t.optString("vip_time");

            } catch (Exception e) {

                e.printStackTrace();
                b_parser = false;
            }
        }
    }


    /**
     * Navigation banner; both fields stay null unless the server sends the matching key.
     */
    public class ShopNav {

        public String nav_picUrl;
        public String nav_link;


        public ShopNav(JSONObject t) {
            try {
                // The has() check is what leaves the field null for a missing key; optString alone
                // would store "" instead.
                if (t.has("nav_picUrl")) {
                    if (t.optString("nav_picUrl") != null) {
                        this.nav_picUrl = t.optString("nav_picUrl");
                    }
                }
                if (t.has("nav_link")) {
                    if (t.optString("nav_link") != null) {
                        this.nav_link = t.optString("nav_link");
                    }
                }


            } catch (Exception e) {

                e.printStackTrace();

            }
        }
    }
}
