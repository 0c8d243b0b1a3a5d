/*
 * Holds one flash-sale list row as public fields for a recycler adapter. Nothing here parses
 * input, so whoever builds it fills each field, and the six status flags start at 0.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class FlashListItem extends AppRecyclerAdapter.Item implements Serializable {
    public String promotion_y, item_id, subtraction, save_money, percent, id, member_id, price, title, thumb_img, yuan_price, flash_status;
    public long purchase_number, number;
    public int rebate, tourism, fan_status = 0, ji_status = 0, bi_status = 0, bang_status = 0, quan_status = 0, zhi_status = 0;
}
