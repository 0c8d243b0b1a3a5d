/*
 * Binds one tab of a group-buy switch, showing its title and a pair of indicator views; isSelect
 * decides which indicator shows.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.LCSGroupBuySwitchSunItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class LCSGroupBuySwitchSunView extends AppRecyclerAdapter.ViewHolder<LCSGroupBuySwitchSunItem> {
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.v_selected)
    private View v_selected;
    @BoundView(R.id.v_uncheck)
    private View v_uncheck;

    public LCSGroupBuySwitchSunView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }
    @Override
    public void load(int position, LCSGroupBuySwitchSunItem item) {
        tv_title.setText(item.title);
        // The two indicators are always opposite: when isSelect is true, selected shows and
        // uncheck is GONE, and the reverse when it is false; a GONE view takes no space.
        v_selected.setVisibility(item.isSelect?View.VISIBLE:View.GONE);
        v_uncheck.setVisibility(item.isSelect?View.GONE:View.VISIBLE);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_group_buy_switch_sun;
    }
}
