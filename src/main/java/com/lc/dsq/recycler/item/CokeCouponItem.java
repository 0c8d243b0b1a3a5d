/*
 * Plain coupon display item with public string fields for text, link, image and skip type, parent
 * info, time range and sort. Callers set all of them.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class CokeCouponItem extends AppRecyclerAdapter.Item {
    public String title;
    public String content;
    public String type;
    public String linkUrl;
    public String parenTid;
    public String parentStr;
    public String id;
    public String picUrl;
    public String skip_type;
    public String create_time;
    public String start_time;
    public String end_time;
    public String sort;
}
