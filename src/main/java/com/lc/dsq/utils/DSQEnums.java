/*
 * Integer codes shared across the app: home-page label categories, flash-sale timing states, and
 * tourism types numbered 1 to 6.
 */
package com.lc.dsq.utils;

public class DSQEnums {

    /**
     * 简介:首页标签
     */
    public static final int HOME_LABEL_CLOTHING = 1;//服装
    public static final int HOME_LABEL_AGRICULTURE = 2;//农资
    public static final int HOME_LABLE_ELECTRON = 3;//数码

    public static final int HOME_LABLE_CAR = 4;//汽车
    public static final int HOME_LABLE_HOUSE = 5;//房产
    public static final int HOME_LABEL_EDUCATION = 6;//教育


    /**
     * Read by DSQGoodUtil.refreshDownTimeTips; FLASH_TIME_DEFAULT, or any value outside 1 to 3,
     * leaves the tip text empty.
     */
    public static final int FLASH_TIME_DEFAULT = 0;
    public static final int FLASH_TIME_ING = 1;
    public static final int FLASH_TIME_NO_START = 2;
    public static final int FLASH_TIME_END = 3;


    public static final int TOURISM_TYPE_1 = 1;
    public static final int TOURISM_TYPE_2 = 2;

    public static final int TOURISM_TYPE_3 = 3;
    public static final int TOURISM_TYPE_4 = 4;

    public static final int TOURISM_TYPE_5 = 5;

    public static final int TOURISM_TYPE_6 = 6;


}
