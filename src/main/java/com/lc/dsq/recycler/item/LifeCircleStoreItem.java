package com.lc.dsq.recycler.item;

/**
 * 简介: 类型
 */
public class LifeCircleStoreItem {
    // 1为外链2很长圆形3正方形
    public int type = 0;
    /**
     * type starts at 0, which matches none of the listed kinds. url is set by the caller.
     */
    public String url;
}
