/*
 * Plain coupon item for selection lists. id and title start as empty strings, the prices are
 * floats, and isShow and isSelect hold display and selection state for whoever binds it.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class CouponItem extends AppRecyclerAdapter.Item {
    public String id = "";
    public String title = "";
    public float virtual_price;
    public float actual_price;
    public String start_time;
    public String end_time;
    public String receive_status;
    public int status1;
    public String content;
    public String coupon_code;

    public int number;

    public String appellation;

    public boolean isShow;// 是否显示
    public boolean isSelect;// 是否选中
}
