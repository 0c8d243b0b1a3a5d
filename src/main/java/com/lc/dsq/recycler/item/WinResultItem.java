/*
 * Serializable lottery result with title, id and time strings, plus its result codes. The code
 * list starts empty rather than null.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WinResultItem extends AppRecyclerAdapter.Item implements Serializable {
    public String title;
    public String id;
    public String lottery_time;//开奖时间
    public String ready_time;
    public String expect_lottery_time;//期望开奖时间
    public List<WinResultCodeItem> codeList = new ArrayList<>();
}
