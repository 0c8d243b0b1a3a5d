/*
 * Plain recycler row for one shop in a list. Every value, including distance, sales, prices and
 * grade, stays a string, and no parsing is done here.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class ShopListItem extends AppRecyclerAdapter.Item {
    public String title;
    public String member_id;
    public String tag;
    public String discount;  //优惠
    public String distance;  //距离
    public String val;   //销量
    public String avg_price;  //平均价格
    public String buy_num;   //多少人买了
    public String discount_info; //商家优惠信息
    public String logo;
    public String grade;
}
