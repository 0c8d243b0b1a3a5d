/*
 * Binds a list of MiniCalendarItem entries to rows that show each entry's date in the title view
 * and its week in the value view. It uses a plain RecyclerView adapter whose holder looks up both
 * text views once.
 */
package com.lc.dsq.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.MiniCalendarItem;

import java.util.List;

public class MiniCalendarSelectAdapter extends RecyclerView.Adapter<MiniCalendarSelectAdapter.Holder> {
    private List<MiniCalendarItem> list;

    public MiniCalendarSelectAdapter(List<MiniCalendarItem> list) {
        // The list is held by reference, not copied, so the caller must notify the adapter after
        // changing it.
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mini_calendar_item, parent, false);

        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tv_mini_calendar_title.setText(list.get(position).date);
        holder.tv_mini_calendar_value.setText(list.get(position).week);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_mini_calendar_title, tv_mini_calendar_value;

        /**
         * Both views are looked up once per holder, not on every bind.
         */
        public Holder(View itemView) {
            super(itemView);
            tv_mini_calendar_title = (TextView) itemView.findViewById(R.id.tv_mini_calendar_title);
            tv_mini_calendar_value = (TextView) itemView.findViewById(R.id.tv_mini_calendar_value);
        }
    }
}
