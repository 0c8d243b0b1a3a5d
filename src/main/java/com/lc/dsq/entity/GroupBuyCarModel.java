/*
 * Gson target for the group-buy car list response; only the car total is read.
 */
package com.lc.dsq.entity;

/**
 * 团车列表应答（Gson 映射）
 */
public class GroupBuyCarModel {
    //车辆总数
    private int total;

    public int getTotal() {
        return total;
    }
}
