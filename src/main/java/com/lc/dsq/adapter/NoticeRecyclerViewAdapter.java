/*
 * Rotates a list of strings as an endless carousel. It reports a huge item count and maps each
 * position back onto the data by modulo. Each row shows the string as its only text.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;

import java.util.List;

public class NoticeRecyclerViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NoticeRecyclerViewAdapter(@Nullable List<String> data) {
        super(R.layout.item_rc_promote, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_phone_number, item);
    }

    /**
     * 返回一个轮播的数据
     */
    @Nullable
    @Override
    public String getItem(int position) {
        // Example: with 4 strings, position 10 maps to 10 % 4 = 2, which is the third string.
        int realPosition = position % getData().size();
        return getData().get(realPosition);
    }

    //按头部数量加数据长度取模后再取类型
    @Override
    public int getItemViewType(int position) {
        int size = getHeaderLayoutCount() + getData().size();
        // Uses 1 when there are no headers and no data, so the modulo never divides by zero.
        size = size <= 0 ? 1 : size;
        int realPosition = position % size;
        return super.getItemViewType(realPosition);
    }

    /**
     * 返回一个最大值，来实现无限轮播; with no data there are no rows.
     */
    @Override
    public int getItemCount() {
        // An empty list reports 0 rows. This keeps `getItem` from taking a modulo by zero.
        return getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
