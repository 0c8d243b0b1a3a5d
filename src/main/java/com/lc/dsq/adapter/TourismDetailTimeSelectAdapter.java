/*
 * Shows a row of date cells for picking a tour date. Each cell's text is the two-digit day of the
 * month from a seconds timestamp, colored by the item's ok, week and select values.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.TourismTimeItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TourismDetailTimeSelectAdapter extends RecyclerView.Adapter<TourismDetailTimeSelectAdapter.Holder> {
    private List<TourismTimeItem> list;
    private Context context;

    public TourismDetailTimeSelectAdapter(List<TourismTimeItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourism_time_item, parent, false);
        return new Holder(view);
    }

    /**
     * The text color is chosen in priority order: ok == 0 first, then week 0 or 6, then the
     * default. A select value other than "0" overrides this with white text on a filled
     * background, so a selected cell looks the same whatever its ok or week.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (list.get(position).ok == 0) {
            holder.tv_time.setTextColor(Color.parseColor("#DCDCDC"));
        } else if (list.get(position).week == 0 || list.get(position).week == 6) {
            holder.tv_time.setTextColor(Color.parseColor("#00D2D2"));
        } else {
            holder.tv_time.setTextColor(Color.parseColor("#333333"));
        }
        if (list.get(position).select.equals("0")) {
            // Clearing the background matters for recycled holders, which may still carry the fill
            // from an earlier selected bind.
            holder.tv_time.setBackground(null);
        } else {
            holder.tv_time.setBackgroundResource(R.drawable.shape_00d2d2_bg);
            holder.tv_time.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // stamp is in seconds but Date takes milliseconds, hence the factor of 1000; for example,
        // 1,000,000,000 s becomes 1,000,000,000,000 ms. The pattern "dd" formats the day in the
        // device's default time zone.
        long seconds = list.get(position).stamp;
        long timestamp = seconds * 1000;
        SimpleDateFormat sf = new SimpleDateFormat("dd");
        holder.tv_time.setText(sf.format(new Date(timestamp)));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_time;

        public Holder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
