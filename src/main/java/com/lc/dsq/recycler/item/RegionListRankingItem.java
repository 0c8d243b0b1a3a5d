/*
 * Plain holder for one shop entry in a regional ranking list. It has no constructor logic, so
 * callers set each field directly. Every field is a String, including numeric values such as
 * grade, distance, coordinates and ratios, so any arithmetic needs parsing first.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RegionListRankingItem extends AppRecyclerAdapter.Item{
    /**
     * Fields that are never assigned stay null, not empty, so display code has to check before
     * using them. The inline notes give the server's meaning for several of these fields.
     */
    public String logo,
            title,
            grade,
            popularity,
            description,
            distance,
            coupon_status,
            is_approve,
            avg_price,
//    "type_id":1,//商家分区（1：四美 2：六艺 3：餐厅）
        //            "type":2,//周边类型（1平台周边 2：商家周边）
        //            "number_id":455,周边id
    type_id,type,number_id,
            sort,
            name,banner,banner_app,top_banner,
            top_banner1,
            top_banner2
            ,company_name,
//    "delivery_message": "5",
        //            "business_district_id":6,//所属商圈
        //            "bank_name",//银行名称
        //            "cardholder_number",//银行卡号
        //            "cardholder_name",//开户人姓名
        //            "shop_discounts":"折扣满100减20",
        //            "recommend":1,是否推荐 1是
        //            "index_recommend":1,是否首页推荐 1是
    delivery_message,
            business_district_id,
            bank_name,
            cardholder_number,
            cardholder_name,
            coupon,
            shop_discounts,
            recommend,
            index_recommend,
        //    "refund_time":1,//到账时间
        //            "reason":"",//拒绝理由
        //            "refund_address":“现金券”,提示信息
        //            "ship_address",//银行预留地址
        //            "phone",//银行预留手机号
        //            "url",//银行官网
        //            "two_ratio":60,推荐人比例
        //            "three_ratio":60,直推人比例
        //            "one_ratio":60,//自己比例
    refund_time,
            reason,
            refund_address,
            ship_address,
            phone,
            url,
            two_ratio,
            three_ratio,
            one_ratio,
    valid_time,
            buy_num,
            collect_number,
            discount,
            is_treasure,
            integral_max,
            which_currency_max,rebate,rebate_percentage;

    /**
     * Starts as an empty list for each instance, so tags can be added without a null check and
     * never reach another shop's entry.
     */
    public List<String> tag = new ArrayList<>();

    /**
     * Second group of shop profile fields, including lng and lat held as text and several image
     * paths.
     */
    public String status,
            level,
            terrace_id,
            picUrl,
            member_id,
            picUrl1,
            personage_img,
            company_address,
            company_img,
            company_phone,
            create_time,
            update_time,
            lng,
            lat,
            keyword,
            area_id,
            city,
            district,
            erweima,
            area_info,
            video_url,
            end_time,
            province,
            freight,
            store_img,
            shop_img;

}
