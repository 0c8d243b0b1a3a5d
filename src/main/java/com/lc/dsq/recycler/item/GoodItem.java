/*
 * Carries one product row as public fields set by its builder, with no parsing here. sale_number
 * and rebate_percentage start as "0" and the six status flags as 0.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class GoodItem extends AppRecyclerAdapter.Item implements Serializable {
    public String id, recommend, status, create_time, goods_id,parenTid, sale_number = "0", goods_shop;
    public String title, price, market_price, sale_price,subtraction,save_money,promotion_y;
    public String thumb_img, rebate, group_buying_id, rebate_percentage = "0";
    public int is_faddish, number_people, fan_status = 0,ji_status = 0,bi_status = 0,zhi_status = 0,bang_status = 0,quan_status = 0;
    public long current_time, start_time, end_time;
}
