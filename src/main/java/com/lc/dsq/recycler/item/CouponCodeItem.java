/*
 * Coupon code item parsed from JSON in one of two layouts chosen by parserType.
 * VIRTUAL_GIVE_OR_RECEIVE reads title, tel and create_time, and any other value reads goods_title
 * and the mobile time range. The fields common to both layouts are read next, then the nested
 * shop_info object, then the gift details when is_give is 1.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import org.json.JSONObject;

public class CouponCodeItem extends AppRecyclerAdapter.Item {

    /**
     * parserType values. Any value other than VIRTUAL_GIVE_OR_RECEIVE, VIRTUAL_LIST included,
     * takes the list layout.
     */
    public static int VIRTUAL_LIST = 1;
    public static int VIRTUAL_GIVE_OR_RECEIVE = 2;

    public int parserType;

    // 也可用于转赠使用
    public String id;
    public String goods_title = "";
    public String price;
    public String code;
    public String start_time;
    public String end_time;
    public String shop_id;
    public String tel;
    public String create_time;

    public String give_tel;
    public String give_time;
    public String description;
    /**
     * title and description are filled only from shop_info, never from the top level. In the
     * give/receive layout, the top-level title goes into goods_title.
     */
    public String title;

    public int is_give;
    public int num;
    public String use_time;

    /**
     * Defaults of "" keep these empty rather than null in the give/receive layout, which does not
     * read them.
     */
    public String mobile_start_time = "";
    public String mobile_end_time = "";

    // shop_info
    public String logo;
    public String avg_price;
    public String member_id;
    public String tags;
    public String grade;
    public String shop_discounts;

    /**
     * parserType is stored first, so a null json still records it before the NPE is caught and
     * printed.
     */
    public CouponCodeItem(JSONObject json, int parserType) {
        super();
        try {
            this.parserType = parserType;

            id = json.optString("id");
            if (parserType == VIRTUAL_GIVE_OR_RECEIVE) {
                goods_title = json.optString("title");
                tel = json.optString("tel");
                create_time = json.optString("create_time");
            } else {
                goods_title = json.optString("goods_title");
                mobile_start_time = json.optString("mobile_start_time");
                mobile_end_time = json.optString("mobile_end_time");
            }

            price = json.optString("price");
            code = json.optString("code");
            start_time = json.optString("start_time");
            end_time = json.optString("end_time");
            shop_id = json.optString("shop_id");
            use_time = json.optString("use_time");
            is_give = json.optInt("is_give");
            // optInt yields 0 for a missing or non-numeric value, so an absent is_give counts as
            // not given.
            num = json.optInt("num");

            // Without shop_info, all shop fields stay null, and logo stays null rather than
            // becoming the bare host.
            JSONObject shop_info = json.optJSONObject("shop_info");
            if (shop_info != null) {
                member_id = shop_info.optString("member_id");
                title = shop_info.optString("title");
                shop_discounts = shop_info.optString("shop_discounts");
                logo = "http://www.shop.example/" + shop_info.optString("logo");
                description = shop_info.optString("description");
                avg_price = shop_info.optString("avg_price");
                tags = shop_info.optString("tags");
                grade = shop_info.optString("grade");
            }

            // The gift phone and time are read only for given coupons. Otherwise they stay null.
            if (is_give == 1) {
                give_tel = json.optString("give_tel");
                give_time = json.optString("give_time");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
