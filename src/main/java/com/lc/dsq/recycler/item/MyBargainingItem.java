/*
 * Parses one of the member's bargaining orders from JSON: the order's scalar fields, its shop as a
 * nested Shop, and each attached goods line as a MemberOrderAttached. Both nested types are inner
 * classes, so they can only be created through an enclosing MyBargainingItem, as the constructor
 * does. Each level has its own try block, which logs the first failure and stops reading at that
 * level.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 简介: 我的助力
 */
public class MyBargainingItem extends AppRecyclerAdapter.Item implements Serializable {
    //	助力ID
    public String id;
    //	发起人会员ID
    public String member_id;
    //	主订单编号
    public String order_number;
    //	店铺id
    public String shop_id;
    //	店铺订单编号
    public String shop_order_number;
    //	订单砍价总价格
    public String price;
    //	订单总价(商品总价)
    public String amount;
    //	订单已砍价的价格
    public String bargain_money;
    //	订单砍价最低价格
    public String min_bargain_money;
    //	状态
    public String is_bargain;
    //是否分享
    public int is_share;
    //	订单生成时间
    public String create_time;
    //	货币 1、人民币 2、积分
    public int which_currency;
    //	积分
    public int integral;
    //	店铺优惠劵
    public String coupon_price;


    /**
     * Not null once the constructor reaches the shop step, even when the JSON lacks a "shop"
     * object.
     */
    public Shop shop;
    /**
     * Null unless the JSON has a "memberOrderAttached" array; an empty array gives an empty list.
     */
    public List<MemberOrderAttached> memberOrderAttacheds;

    /**
     * A null object throws at the first read; the exception is logged and all fields, including
     * shop and the goods list, stay null or 0.
     */
    public MyBargainingItem(JSONObject object) {
        try {
            this.id = object.optString("id");
            //	发起人会员ID
            this.member_id = object.optString("member_id");
            //	主订单编号
            this.order_number = object.optString("order_number");
            //	店铺id
            this.shop_id = object.optString("shop_id");
            //	店铺订单编号
            this.shop_order_number = object.optString("shop_order_number");
            //	订单砍价总价格
            this.price = object.optString("price");
            //	订单总价(商品总价)
            this.amount = object.optString("amount");
            //	订单已砍价的价格
            this.bargain_money = object.optString("bargain_money");
            //	订单砍价最低价格
            this.min_bargain_money = object.optString("min_bargain_money");
            //	状态
            this.is_bargain = object.optString("is_bargain");
            //是否分享
            this.is_share = object.optInt("is_share");
            //	订单生成时间
            this.create_time = object.optString("create_time");
            //	货币 1、人民币 2、积分
            this.which_currency = object.optInt("which_currency");
            //	积分
            this.integral = object.optInt("integral");
            //	店铺优惠劵
            this.coupon_price = object.optString("coupon_price");
            // optJSONObject returns null for a missing or non-object "shop"; the Shop constructor
            // then catches the NullPointerException, so shop exists with null fields.
            shop = new Shop(object.optJSONObject("shop"));
            JSONArray jsonArray = object.optJSONArray("memberOrderAttached");
            if (null != jsonArray) {
                // Created only when the array exists, so code reading the list has to handle null
                // as well as empty.
                memberOrderAttacheds = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object element still adds a MemberOrderAttached, with null fields, so
                    // list positions match array indices.
                    MemberOrderAttached memberOrderAttached = new MemberOrderAttached(jsonArray.optJSONObject(i));
                    this.memberOrderAttacheds.add(memberOrderAttached);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, non-static class: each instance keeps a reference to the MyBargainingItem that built
     * it.
     */
    public class Shop {
        public String member_id;
        // 店铺信息
        public String title;
        public String description;

        /**
         * Exceptions, including one from a null object, are logged and leave the unread fields
         * null.
         */
        public Shop(JSONObject object) {
            try {
                member_id = object.optString("member_id");
                title = object.optString("title");
                description = object.optString("description");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One goods line of the order, also an inner class; every value is kept as a string, including
     * the amounts and the millisecond times.
     */
    public class MemberOrderAttached {
        //	助力商品ID
        public String id;
        //	订单id
        public String order_id;
        //	订单编号
        public String order_number;
        //	店铺订单编号
        public String shop_order_number;
        //	商品id
        public String goods_id;
        //	商品属性名字
        public String attr;
        //	商品spec_key
        public String spec_key;
        //	商品数量
        public String number;
        //	商品金额
        public String price;
        //	商品名称
        public String title;
        //	商品缩略图
        public String thumb_img;
        //	会员返佣比例
        public String rebate_percentage;
        // 限制状态
        public String limited_status;
        // 商品状态
        public String status;
        // 促销类型 1秒杀2砍价
        public String prom_type;
        //  关联砍价楼层商品id
        public String prom_id;
        //	兑换码
        public String code;
        //	核销时间
        public String use_time;
        //虚拟商品识别值1优惠券2卡密
        public String virtual_status;
        //	开始核销时间(毫秒)
        public String start_time;
        //	结束核销时间(毫秒)
        public String end_time;

        public MemberOrderAttached(JSONObject object) {
            try {
                this.id = object.optString("id");
                this.order_id = object.optString("order_id");
                this.order_number = object.optString("order_number");
                this.shop_order_number = object.optString("shop_order_number");
                this.goods_id = object.optString("goods_id");
                this.attr = object.optString("attr");
                this.spec_key = object.optString("spec_key");
                this.number = object.optString("number");
                this.price = object.optString("price");
                this.title = object.optString("title");
                // The thumbnail path gets the site prefix, like the picture paths in the other
                // items.
                this.thumb_img = "http://www.shop-portal.example/" + object.optString("thumb_img");
                this.rebate_percentage = object.optString("rebate_percentage");
                this.limited_status = object.optString("limited_status");
                this.status = object.optString("status");
                this.prom_type = object.optString("prom_type");
                this.prom_id = object.optString("prom_id");
                this.code = object.optString("code");
                this.use_time = object.optString("use_time");
                this.virtual_status = object.optString("virtual_status");
                this.start_time = object.optString("start_time");
                // As in the other constructors, a failure at one key leaves every later field
                // null.
                this.end_time = object.optString("end_time");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
