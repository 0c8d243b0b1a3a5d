package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介: 代金券
 */
public class LCSVouchersItem extends AppRecyclerAdapter.Item {
    //  商品列表大小
    public int goods_list_num;
    //  显示更多
    public boolean show_more = false;
    //  商品列表
    public List<LCSGoodsItem> goodsItems = new ArrayList<>();
    //  显示的商品列表
    public List<LCSGoodsItem> showGoodsItems = new ArrayList<>();
}
