/*
 * Plain RecyclerView adapter that shows income records, each row giving a time and a commission
 * prefixed with a plus sign. It keeps the caller's list reference, so changes to that list appear
 * once the adapter is notified.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.MyIncomeItem;

import java.util.List;

public class MyIncomeListAdapter extends RecyclerView.Adapter<MyIncomeListAdapter.Holder> {
    private Context context;
    private List<MyIncomeItem> list;

    public MyIncomeListAdapter(Context context, List<MyIncomeItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myincome_record,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MyIncomeItem item=list.get(position);
        holder.create_time.setText(item.create_time);
        // The commission is concatenated as text, so "12.5" shows as "+12.5" and a null value
        // shows as "+null".
        holder.commission.setText("+"+item.commission);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, or this count throws
        // NullPointerException.
        return list.size();
    }

    /**
     * Looks up both TextViews once per created holder, so each later bind only sets their text.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private TextView create_time;
        private TextView commission;
        public Holder(View itemView) {
            super(itemView);
            create_time= (TextView) itemView.findViewById(R.id.create_time);
            commission= (TextView) itemView.findViewById(R.id.commission);
        }
    }
}
