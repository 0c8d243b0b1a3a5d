/*
 * Holds one car's detail record, filled by Gson from the response fields of the same names. It has
 * only getters, so its values come from deserialization alone.
 */
package com.lc.dsq.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车详情（Gson 映射）
 */
public class CarDetailsModel {
    private int id;
    private int member_id;
    private String title;
    private String car_title;
    private String price;
    private String market_price;
    //惠民返利百分比
    private String rebate;
    private String rebate_percentage;
    private String promotion_y;
    private String phone;
    private String logo;
    private String thumb_img;
    private String shop_discounts;
    /**
     * Both lists start empty, so a response that leaves the field out gives callers an empty list
     * instead of null; Gson replaces the list when the field is present.
     */
    private List<String> picArr = new ArrayList<>();
    private ArrayList<Flag> shop_goods_flag = new ArrayList<>();

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCar_title() {
        return car_title;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getRebate() {
        return rebate;
    }

    public String getRebate_percentage() {
        return rebate_percentage;
    }

    public String getPromotion_y() {
        return promotion_y;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogo() {
        return logo;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public String getShop_discounts() {
        return shop_discounts;
    }

    public List<String> getPicArr() {
        return picArr;
    }

    public ArrayList<Flag> getShop_goods_flag() {
        return shop_goods_flag;
    }

    //基本信息：名称与值
    public static class Flag {
        private String flag_name;
        private String flag_value;

        public String getFlag_name() {
            return flag_name;
        }

        public String getFlag_value() {
            return flag_value;
        }
    }
}
