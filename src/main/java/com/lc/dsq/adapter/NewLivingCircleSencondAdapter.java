/*
 * Works the same way as the district list, but shows the business districts under one district by
 * their `title`. One index is highlighted in yellow and starts at 0, so the first row is selected
 * by default. Taps on `tv_content` are reported as child clicks.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.NewLivingCircleScreenGet;

import java.util.List;

public class NewLivingCircleSencondAdapter extends BaseQuickAdapter<NewLivingCircleScreenGet.DistrictBean.BusinessDistrictBean, BaseViewHolder> {
    private int checkItemPosition = 0;
    public NewLivingCircleSencondAdapter(@Nullable List<NewLivingCircleScreenGet.DistrictBean.BusinessDistrictBean> data) {
        super(R.layout.item_newlivingcircle, data);
    }

    /**
     * Changing the index needs a full refresh, because both the previously highlighted row and the
     * new one must be rebound.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, NewLivingCircleScreenGet.DistrictBean.BusinessDistrictBean item) {
        helper.setText(R.id.tv_content, item.title);
        helper.addOnClickListener(R.id.tv_content);
        // Compares the holder's layout position with the stored index to pick yellow or black.
        fillValue(helper.getLayoutPosition(), helper);
    }
    private void fillValue(int position, BaseViewHolder view) {
        // A stored -1 skips colouring entirely and leaves each row's existing colour in place.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                view.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.yellow));
            } else {
                view.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.black));
            }
        }
    }
}
