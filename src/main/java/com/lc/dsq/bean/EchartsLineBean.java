/*
 * Holds the data for one line chart: integer step values against time labels, a stored maximum and
 * minimum value, a type, a title and an image URL, plus a readable string form.
 */
package com.lc.dsq.bean;

import java.util.Arrays;

/**
 * 线型图表类型一
 */
public class EchartsLineBean {
    public String type;
    public String title;    //标题
    public int maxValue;    //数据最大值
    public int minValue;
    public String imageUrl;
    public String[] times;  //时间数组
    public int[] steps;

    @Override
    public String toString() {
        return "EchartsLineBean{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", maxValue=" + maxValue +
                ", minValue=" + minValue +
                ", imageUrl='" + imageUrl + '\'' +
                ", times=" + Arrays.toString(times) +
                ", steps=" + Arrays.toString(steps) +
                '}';
    }


}
