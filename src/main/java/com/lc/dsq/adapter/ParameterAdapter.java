/*
 * Adapts a list of good parameters for a list widget, one row per parameter showing its title and
 * its value.
 */
package com.lc.dsq.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.GoodParameterGet;

import java.util.List;

/**
 * A good's parameters, one "name  value" row each.
 */
public class ParameterAdapter extends BaseAdapter {

    private final List<GoodParameterGet.Info.DataBean> list;

    public ParameterAdapter(List<GoodParameterGet.Info.DataBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public GoodParameterGet.Info.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows the position rather than the parameter when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; otherwise the old row is reused
        // and both texts are overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parameter, parent, false);
        }
        GoodParameterGet.Info.DataBean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(item.getValue());
        return convertView;
    }
}
