/*
 * Builds a row of selectable tabs from item.list. load inflates the item_lcs_group_buy_switch_sun
 * layout once per entry into ll_switch and keeps each entry's indicators in two parallel arrays. A
 * tap moves the highlight, writes the choice back into the item so a rebind shows it, and reports
 * it through the adapter's callback.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.LifeCircleStoreAdapper;
import com.lc.dsq.recycler.item.LCSGroupBuySwitchItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class LCSGroupBuySwitchView extends AppRecyclerAdapter.ViewHolder<LCSGroupBuySwitchItem> {
    @BoundView(R.id.ll_switch)
    private LinearLayout ll_switch;
    /**
     * Parallel to item.list, so index i holds entry i's indicators; both arrays are reallocated on
     * every load.
     */
    private View v_selecteds[];
    private View v_unchecks[];


    public LCSGroupBuySwitchView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(final int position, final LCSGroupBuySwitchItem item) {
        // Clearing first keeps repeated loads of a recycled holder from appending duplicate tabs.
        ll_switch.removeAllViews();
        v_selecteds = new View[item.list.size()];
        v_unchecks = new View[item.list.size()];
        for (int i = 0; i < item.list.size(); i++) {
            final View view = View.inflate(context, R.layout.item_lcs_group_buy_switch_sun, null);
            final int clickIndex = i;
            LinearLayout layout = view.findViewById(R.id.layout);
            TextView tv_title = view.findViewById(R.id.tv_title);
            View v_selected = view.findViewById(R.id.v_selected);
            View v_uncheck = view.findViewById(R.id.v_uncheck);

            tv_title.setText(item.list.get(i).title);
            // The starting state comes from each entry's own isSelect flag, so several entries, or
            // none, can start highlighted.
            v_selected.setVisibility(item.list.get(i).isSelect ? View.VISIBLE : View.GONE);
            v_uncheck.setVisibility(item.list.get(i).isSelect ? View.GONE : View.VISIBLE);
            ll_switch.addView(view);
            v_selecteds[i] = v_selected;
            v_unchecks[i] = v_uncheck;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A click makes clickIndex the only selected entry, e.g. tapping the second of
                    // three sets select_index to 1, shows only v_selecteds[1] and leaves isSelect
                    // true only for list.get(1).
                    item.select_index = clickIndex;
                    for (int i = 0; i < v_selecteds.length; i++) {
                        v_selecteds[i].setVisibility(i == clickIndex ? View.VISIBLE : View.GONE);
                        v_unchecks[i].setVisibility(i == clickIndex ? View.GONE : View.VISIBLE);
                    }
                    for (int i = 0; i < item.list.size(); i++) {
                        item.list.get(i).isSelect = (i == clickIndex) ? true : false;
                    }
                    // The callback fires only when the owning adapter is a LifeCircleStoreAdapter
                    // with a callback set; the view and the item are updated either way.
                    if (adapter instanceof LifeCircleStoreAdapper && ((LifeCircleStoreAdapper) adapter).onItemClickCallBack != null) {
                        ((LifeCircleStoreAdapper) adapter).onItemClickCallBack.onGroupBuySwicth(clickIndex, item.list.get(clickIndex));
                    }
                }
            });
        }


    }


    @Override
    public int resourceId() {
        return R.layout.item_lcs_group_buy_switch;
    }
}
