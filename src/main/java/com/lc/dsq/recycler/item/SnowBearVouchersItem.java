/*
 * Serializable row grouping voucher entries, in a list that starts empty, with a swell info text
 * and one picture URL.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SnowBearVouchersItem extends AppRecyclerAdapter.Item implements Serializable {

    public List<SnowBearVouchersSunItem> list =new ArrayList<>();
    public String swell_info;
    public String picUrl;
}
