/*
 * Displays a list of points-exchange records in a RecyclerView, each row showing the item picture,
 * points cost, quantity, title, exchange time and order number. Callers fill the public list
 * directly and then notify the adapter, because getItemCount reads its size on every layout pass.
 * Each row is inflated and screen-scaled once in onCreateViewHolder and filled in
 * onBindViewHolder, and a tap on a row opens ExchangeDetailActivity with the record id.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.ExchangeDetailActivity;
import com.lc.dsq.conn.RecordPost;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class ConversionRecordAdapter extends RecyclerView.Adapter<ConversionRecordAdapter.Holder> {
    /**
     * EXCHANG_TYPE, DEFAULT_TYPE and form_type are public for callers, and nothing in this class
     * reads them.
     */
    public static int EXCHANG_TYPE = 1;
    public static int DEFAULT_TYPE = 0;
    public int form_type = 0;
    private Context context;

    public ConversionRecordAdapter(Context context) {
        this.context = context;
    }

    public List<RecordPost.Info.DataBeanX.DataBean> list = new ArrayList<>();

    @Override
    public ConversionRecordAdapter.Holder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_conversion, parent, false);
        // Rescales the inflated row's view tree through the shared screen-scale helper before the
        // holder captures its children, so each recycled row keeps the scaled sizes.
        ScaleScreenHelperFactory.getInstance().loadViewGroup(((ViewGroup) itemView));
        return new ConversionRecordAdapter.Holder(itemView);
    }

    @Override
    public void onBindViewHolder(ConversionRecordAdapter.Holder holder, int position) {
        // Every field comes from the same bean at this position. Label prefixes go in front of the
        // integral, create time and tracking number, and the count shows as "x" plus the number,
        // so 2 becomes x2.
        GlideLoader.getInstance().get(list.get(position).getPicUrl(),holder.img);
        holder.integral.setText("积分："+list.get(position).getIntegral());
        holder.num.setText("x"+list.get(position).getNumber());
        holder.title.setText(list.get(position).getTitle());
        holder.time.setText("兑换时间："+list.get(position).getCreate_time());
        holder.order_number.setText("订单编号："+list.get(position).getTracking_number());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The anonymous listener captures the bind-time position and reads the id from
                // list only when tapped, passing it as the "id" extra.
                context.startActivity(new Intent(context, ExchangeDetailActivity.class).putExtra("id",list.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the six row views once per inflated row, so binding does no view searches.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView order_number;
        TextView title;
        TextView num;
        TextView integral;
        TextView time;
        ImageView img;

        public Holder(View itemView) {
            super(itemView);
            order_number = itemView.findViewById(R.id.order_number);
            title = itemView.findViewById(R.id.title);
            integral = itemView.findViewById(R.id.integral);
            num = itemView.findViewById(R.id.num);
            time = itemView.findViewById(R.id.time);
            img = itemView.findViewById(R.id.img);
        }
    }
}
