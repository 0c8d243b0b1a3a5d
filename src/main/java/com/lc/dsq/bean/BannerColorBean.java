/*
 * Immutable value carrying a position and two color strings, all fixed in the constructor and read
 * back through getters; the strings are kept exactly as passed, unparsed.
 */
package com.lc.dsq.bean;

/**
 * 首页轮播图切换时通知的颜色：当前位置、背景色与第二背景色
 */
public class BannerColorBean {
    private int position;
    private String color;
    private String color_b;

    public BannerColorBean(int position, String color, String color_b) {
        this.position = position;
        this.color = color;
        this.color_b = color_b;
    }

    public int getPosition() {
        return position;
    }

    public String getColor() {
        return color;
    }

    public String getColor_b() {
        return color_b;
    }
}
