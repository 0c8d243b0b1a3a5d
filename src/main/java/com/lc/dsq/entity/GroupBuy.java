/*
 * Plain bean for a group-buy listing, holding id, title, prices, promotion text, thumbnail, city,
 * rebate and three int flags, each with its getter and setter.
 */
package com.lc.dsq.entity;

/**
 * 团购实体
 */

public class GroupBuy {
    private int id;
    /**
     * Prices are kept as strings, so any arithmetic on them needs parsing first, and getters
     * return the text exactly as set.
     */
    private String title, price, promotion_y, thumb_img, market_price, car_city;
    /**
     * rebate is an int and reads 0 until setRebate is called.
     */
    private int rebate;
    /**
     * These three flags are ints, not booleans; each reads 0 until its setter runs, and the class
     * gives no meaning to other values.
     */
    private int is_faddish,is_quality_certification,is_warranty;

    public int getIs_faddish() {
        return is_faddish;
    }

    public void setIs_faddish(int is_faddish) {
        this.is_faddish = is_faddish;
    }

    public int getIs_quality_certification() {
        return is_quality_certification;
    }

    public void setIs_quality_certification(int is_quality_certification) {
        this.is_quality_certification = is_quality_certification;
    }

    public int getIs_warranty() {
        return is_warranty;
    }

    public void setIs_warranty(int is_warranty) {
        this.is_warranty = is_warranty;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getRebate() {
        return rebate;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }

    /**
     * The promotion text is stored and returned unchanged; no formatting is applied here.
     */
    public String getPromotion_y() {
        return promotion_y;
    }

    public void setPromotion_y(String promotion_y) {
        this.promotion_y = promotion_y;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getCar_city() {
        return car_city;
    }

    public void setCar_city(String car_city) {
        this.car_city = car_city;
    }
}
