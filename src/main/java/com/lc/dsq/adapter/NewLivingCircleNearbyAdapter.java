/*
 * Shows a list of districts as text rows and highlights one chosen row. The highlighted index
 * starts at 0, so the first row is yellow until `setCheckItem` moves it. Every other row is black.
 * Taps on the text view go through the `BaseQuickAdapter` child-click mechanism.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.NewLivingCircleScreenGet;

import java.util.List;

public class NewLivingCircleNearbyAdapter extends BaseQuickAdapter<NewLivingCircleScreenGet.DistrictBean, BaseViewHolder> {
    private int checkItemPosition = 0;
    public NewLivingCircleNearbyAdapter(@Nullable List<NewLivingCircleScreenGet.DistrictBean> data) {
        super(R.layout.item_newlivingcircle, data);
    }

    /**
     * Stores the new index and rebinds every visible row, so the old row turns black and the new
     * one turns yellow in one pass.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewLivingCircleScreenGet.DistrictBean item) {
        helper.setText(R.id.tv_content, item.name);
        helper.addOnClickListener(R.id.tv_content);

        // Colours the row by its layout position, not by the bean it shows.
        fillValue(helper.getLayoutPosition(), helper);
    }

    private void fillValue(int position, BaseViewHolder view) {
        // With -1 nothing is recoloured, so each row keeps whatever text colour it already had.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                view.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.yellow));
            } else {
                view.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.black));
            }
        }
    }
}
