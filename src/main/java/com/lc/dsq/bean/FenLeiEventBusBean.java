/*
 * Keeps the position of the category item clicked last in a single static field shared across the
 * process.
 */
package com.lc.dsq.bean;

/**
 * 分类eventbus数据
 */
public class FenLeiEventBusBean {

    public static int position; //记录分类上次点击条目的位置
}
