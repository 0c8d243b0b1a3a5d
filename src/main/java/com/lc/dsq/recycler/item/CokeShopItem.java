/*
 * Plain data item mirroring a shop record with only public String fields, including
 * numeric-looking ones such as grade, prices, ratios and coordinates. Nothing in this class fills,
 * parses or checks them.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class CokeShopItem extends AppRecyclerAdapter.Item {
    public String name;
    public String description;
    public String number_id;
    public String member_id;
    public String province;
    public String city;
    public String district;
    public String area_id;
    public String phone;
    public String company_name;
    public String company_address;
    public String business_hours;
    public String discount;
    public String tags;
    public String avg_price;
    public String logo;
    public String shop_img;
    /**
     * Unlike the JSON-built items, this class adds no host prefix to image paths such as logo,
     * shop_img, picUrl or picUrl1.
     */
    public String picUrl;
    public String picUrl1;
    public String status;
    public String create_time;
    public String update_time;
    /**
     * Coordinates are strings here, unlike the doubles in CokeMoreItem, so they need parsing
     * before any numeric use.
     */
    public String lng;
    public String lat;
    public String bank_name;
    public String cardholder_name;
    public String cardholder_number;
    public String grade;
    public String reason;
    /**
     * Ratio values are held as text, and this class does no parsing or range checking on them.
     */
    public String poundage_ratio;
    public String one_ratio;
    public String two_ratio;
    public String three_ratio;
    public String freight;
    public String erweima;
    public String is_approve;
    public String is_treasure;
    public String type;
    public String type_id;
    public String popularity;
    public String terrace_id;
    public String tag;
    public String index_recommend;
    public String refund_address;
    public String refund_time;
    public String url;
    public String company_img;
    public String company_phone;
    public String store_img;
    public String valid_time;
    public String shop_discounts;
    public String ship_address;
    public String level;
    public String recommend;
    public String top_banner;
    public String top_banner1;
    public String top_banner2;
    public String title;
    public String keyword;
    public String rebate_percentage;
    public String banner;
    public String banner_app;
    public String personage_img;
    public String delivery_message;
    public String buy_num;
    public String collect_number;
    public String sort;
    public String video_url;
    public String end_time;
    public String business_district_id;
    public String area_info;
}
