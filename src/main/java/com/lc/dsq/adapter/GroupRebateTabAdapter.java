/*
 * Draws a fixed row of ten tabs and highlights one of them. The highlighted position is held in
 * index; tapping a tab stores its position and redraws every tab so that exactly one stays
 * highlighted.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * tab
 */

public class GroupRebateTabAdapter extends RecyclerView.Adapter<GroupRebateTabAdapter.Holder> {
    private Context context;
    /**
     * Position of the highlighted tab; it starts at 0, so the first tab is highlighted until
     * another is tapped.
     */
    private int index = 0;

    public GroupRebateTabAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_rebate_tab, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        // Every bind sets both color and marker for both states, so a recycled row never keeps the
        // highlight of another position.
        if (index == position) {
            ((TextView) holder.tab_group_buy.getChildAt(0)).setTextColor(context.getResources().getColor(R.color.yellow));
            holder.tab_group_buy.getChildAt(1).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.tab_group_buy.getChildAt(0)).setTextColor(context.getResources().getColor(R.color.s72));
            holder.tab_group_buy.getChildAt(1).setVisibility(View.INVISIBLE);
        }

        holder.tab_group_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the position it was bound with; notifyDataSetChanged
                // rebinds all tabs so the previous highlight is cleared.
                index=position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed, independent of any data.
        return 10;
    }

    class Holder extends RecyclerView.ViewHolder {
        private LinearLayout group_rebate_tab_ll;
        private LinearLayout tab_group_buy;

        public Holder(View itemView) {
            super(itemView);

            group_rebate_tab_ll = (LinearLayout) itemView.findViewById(R.id.group_rebate_tab_ll);
            tab_group_buy = (LinearLayout) itemView.findViewById(R.id.tab_group_buy);

        }
    }
}
