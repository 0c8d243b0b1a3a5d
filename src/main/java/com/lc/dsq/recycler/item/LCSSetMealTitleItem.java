package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

/**
 * 简介: 优惠商品标题
 */
public class LCSSetMealTitleItem extends AppRecyclerAdapter.Item implements Serializable {

}
