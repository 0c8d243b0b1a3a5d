/*
 * Holds paging counts; note that the constructor takes total, per_page, then current_page.
 */
package com.lc.dsq.utils;

/**
 * 分页信息
 */
public class DSQPage {
    public int total;
    public int current_page;
    public int per_page;

    public DSQPage(int total, int per_page, int current_page) {
        this.total = total;
        this.current_page = current_page;
        this.per_page = per_page;
    }
}
