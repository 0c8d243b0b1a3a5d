/*
 * Shows car detail name/value pairs from CarDetailsModel.Flag as item_basic_infor rows. Each newly
 * inflated row is run through ScaleScreenHelperFactory so its sizes are scaled to the screen.
 * After that, the flag name and value at each position are bound into the cached text views.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.entity.CarDetailsModel;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

/**
 * 基本信息
 */

public class BasicInforAdapter extends RecyclerView.Adapter<BasicInforAdapter.Holder>{
    /**
     * The caller's list is kept by reference, and positions index it directly.
     */
    private ArrayList<CarDetailsModel.Flag> list;
    private Context context;

    public BasicInforAdapter(Context context, ArrayList<CarDetailsModel.Flag> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basic_infor, parent, false);
        // Scaling runs once when a row is inflated, not on every bind, because rows are reused.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)inflate);

        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.flag_name.setText(list.get(position).getFlag_name());
        holder.flag_value.setText(list.get(position).getFlag_value());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        /**
         * Found once per inflated row so that binding does no view lookups.
         */
        private TextView flag_value,flag_name;

        public Holder(View itemView) {
            super(itemView);
            flag_value = itemView.findViewById(R.id.flag_value);
            flag_name = itemView.findViewById(R.id.flag_name);

        }
    }
}
