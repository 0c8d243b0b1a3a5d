/*
 * Holds only an id for one code entry; the caller sets it.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

/**
 * 简介: 彩票号码
 */
public class LotteryListLotteryCodeItem extends AppRecyclerAdapter.Item implements Serializable {
    public String id;
}
