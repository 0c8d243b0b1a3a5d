/*
 * Holder for one flash-sale goods row, filled by direct assignment. Times and counts are longs
 * while prices stay strings, and headItem links the row to its sale-period header.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class RushItem extends AppRecyclerAdapter.Item {
    public int rebate = 0;
    public String item_id = "";
    public String id,
            goods_id,
            parenTid,
            title,
            describe,
            member_id,
            percent,
            time_text,
            state,
            status,
            flash_status,

            yuan_price,
            price,
            oldprice,
    sale_number,
            promotion_y,
            save_money,
            subtraction,
            rebate_percentage;
    public int tourism;
    public int fan_status = 0,ji_status = 0, bi_status = 0,bang_status = 0,quan_status = 0;
    /**
     * Kept as long so times and counts can be compared or subtracted without parsing, for example
     * end_time minus current_time.
     */
    public long create_time,end_time,number,purchase_number,current_time;

    public String thumb_img;

    public SalesHeadItem headItem;
}
