/*
 * Immutable holder of one color string set in the constructor.
 */
package com.lc.dsq.bean;

/**
 * 首页热门栏的配色（"white" 或 "black"）
 */
public class HotColorBean {
    private String color;

    public HotColorBean(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
