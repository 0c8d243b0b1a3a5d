/*
 * Lists intelligent-sort options by title, with the chosen one in yellow and the rest in black.
 * setCheckItem stores the host's chosen position and refreshes the whole list so the highlight
 * moves. Taps on the option text are registered as child clicks for the host to handle.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.NewLivingCircleScreenGet;

import java.util.List;

public class NewLivingCircleIntelligenceAdapter extends BaseQuickAdapter<NewLivingCircleScreenGet.IntelligentBean, BaseViewHolder> {
    /**
     * Defaults to 0, which highlights the first option before any selection. Setting -1 skips the
     * colour step entirely.
     */
    private int checkItemPosition = 0;

    public NewLivingCircleIntelligenceAdapter(@Nullable List<NewLivingCircleScreenGet.IntelligentBean> data) {
        super(R.layout.item_newlivingcircle, data);
    }

    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        // Every row is rebound so the previously highlighted row turns black again.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewLivingCircleScreenGet.IntelligentBean item) {
        helper.setText(R.id.tv_content, item.title);
        helper.addOnClickListener(R.id.tv_content);
        // Colouring is decided from the holder's layout position at bind time.
        fillValue(helper.getLayoutPosition(), helper);
    }

    /**
     * Sets yellow when the row's position equals the checked one and black otherwise. It changes
     * nothing while the checked position is -1.
     */
    private void fillValue(int curPosition, BaseViewHolder holder) {
        if (-1 != checkItemPosition) {
            if (checkItemPosition == curPosition) {
                holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.yellow));
            } else {
                holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.black));
            }
        }
    }
}
