/*
 * Serializable record line holding a change time, a description and an amount, all kept as
 * strings.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class EnjoyRecordDetailItem extends AppRecyclerAdapter.Item implements Serializable {
    public String change_time;
    public String desc;
    public String num;

}
