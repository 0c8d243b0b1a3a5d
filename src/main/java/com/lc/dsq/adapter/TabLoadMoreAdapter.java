/*
 * Shows the strings of its public list as centered TextViews in a RecyclerView, one cell per
 * entry, each built in code with 20 px of padding above and below.
 */
package com.lc.dsq.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab names in the "more tabs" grid, one cell each.
 */
public class TabLoadMoreAdapter extends RecyclerView.Adapter<TabLoadMoreAdapter.TabHolder> {

    /**
     * Callers fill or replace this list directly and the adapter is not told, so the caller must
     * notify it after a change.
     */
    public List<String> list = new ArrayList<>();

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 20, 0, 20);
        return new TabHolder(textView);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        TabHolder(View itemView) {
            super(itemView);
        }
    }
}
