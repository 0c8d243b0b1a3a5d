/*
 * Holds one notice with its title, expected draw time and a list of codes. There is no
 * constructor, and the code list starts empty for the caller to fill.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 简介: 消息通知
 */
public class LotteryListInformationItem extends AppRecyclerAdapter.Item implements Serializable {
    public String id;
    // 标题
    public String title;
    // 预计开奖时间
    public String expect_lottery_time;
    public List<LotteryListLotteryCodeItem> codeList = new ArrayList<>();
}
