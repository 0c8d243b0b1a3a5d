/*
 * Feeds a list of strings into an AdapterView as centered, 12 sp, opaque gray TextViews, one per
 * entry, built in code without a layout file.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Labels under a range slider of the car filter (price, age, ...), one per step.
 */
public class ScreenSectionTexAdapter extends BaseAdapter {

    private final Context context;
    /**
     * May be null; getCount then returns 0, so no position is asked for.
     */
    private final ArrayList<String> list;

    public ScreenSectionTexAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so every style setting below is applied again on
        // each call; the cast relies on convertView always being a TextView made here.
        TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xff666666);
        textView.setTextSize(12);
        textView.setText(getItem(position));
        return textView;
    }
}
