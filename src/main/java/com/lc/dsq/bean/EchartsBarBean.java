/*
 * Holds the data for one bar chart: a title, an image URL, two type labels and two float series
 * that line up with the time labels, plus a readable string form.
 */
package com.lc.dsq.bean;

import java.util.Arrays;

/**
 * 柱状图类型
 */
public class EchartsBarBean {
    public String type1;
    public String type2;
    public String title;    //标题
    public String imageUrl;
    public String[] times;  //时间数组
    public float[] data1;    //原始数据1
    public float[] data2;    //原始数据2

    @Override
    public String toString() {
        // Arrays.toString prints a null array as "null", so a partly filled bean can still be
        // printed.
        return "EchartsBarBean{" +
                "type1='" + type1 + '\'' +
                ", type2='" + type2 + '\'' +
                ", title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", times=" + Arrays.toString(times) +
                ", data1=" + Arrays.toString(data1) +
                ", data2=" + Arrays.toString(data2) +
                '}';
    }
}
