/*
 * Binds WineVoucherLogGet.DataBean entries to item_winevoucherlog rows through BaseQuickAdapter.
 * num goes to tv_left, company_address to tv_address and code to tv_code, while create_time is
 * formatted by DSQTimeUtils.strToTime2 and goes to tv_time. tv_give is left unset.
 */
package com.lc.dsq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.WineVoucherLogGet;
import com.lc.dsq.utils.DSQTimeUtils;

import java.util.List;

public class WineVoucherLogAdapter extends BaseQuickAdapter<WineVoucherLogGet.DataBean, BaseViewHolder> {

    public WineVoucherLogAdapter(List<WineVoucherLogGet.DataBean> data) {
        super(R.layout.item_winevoucherlog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WineVoucherLogGet.DataBean item) {
        helper.setText(R.id.tv_left, item.num);
        helper.setText(R.id.tv_time, DSQTimeUtils.strToTime2(item.create_time));
        helper.setText(R.id.tv_address, item.company_address);
        helper.setText(R.id.tv_code, item.code);
    }
}
