/*
 * Plain recycler item with public string fields for a card entry: text, link and skip type, image,
 * parent info, time range and sort. Callers fill them.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class BlackCardItem extends AppRecyclerAdapter.Item {
    public String title;
    public String content;
    public String type;
    public String linkUrl;
    public String parenTid;
    public String parentStr;
    public String id;
    public String skip_type;
    public String picUrl;
    public String create_time;
    public String start_time;
    public String end_time;
    public String sort;
}
