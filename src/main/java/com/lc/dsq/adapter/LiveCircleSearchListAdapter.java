/*
 * Shows store search results in a RecyclerView, with each SaleNewItem filling one row. A row holds
 * the logo, title, average price per person, address, distance, a discount line, a star rating and
 * an optional subsidy tag. The logo is loaded from a fixed host prefix joined to the item's logo
 * path. Tapping anywhere on the row opens LifeCircleStoreActivity with the item's member_id passed
 * as shop_id.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.recycler.item.SaleNewItem;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.EvaluateStartView;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class LiveCircleSearchListAdapter extends RecyclerView.Adapter<LiveCircleSearchListAdapter.Holder> {
    private Context context;
    private List<SaleNewItem> list;
    public LiveCircleSearchListAdapter(Context context, List<SaleNewItem>  list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; the stored context is used only to start activities.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_circle_search_list_item,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Declared final so the click listener can capture the item bound at this position.
        final SaleNewItem item = list.get(position);
        GlideLoader.getInstance().get("http://www.app-host.example/"+item.logo, holder.imageview);
        holder.tv_title.setText(item.title);
        // The price goes through DSQUtils.conversion2Pos before it is shown and is labelled as a
        // per-person amount.
        holder.tv_avg.setText("￥"+ DSQUtils.conversion2Pos(item.price)+"/人");
        holder.tv_address.setText(item.company_address);
        holder.tv_dis.setText("距您"+item.distance+"km");
        holder.tv_quan.setText(item.discount_info);
        // The star view receives one less than grade, so a grade of 4 is passed as 3.
        holder.star.setSelect(item.grade - 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating member_id with "" stores the extra as a String, whatever the type
                // of member_id.
                context.startActivity(new Intent(context,LifeCircleStoreActivity.class).putExtra("shop_id",""+item.member_id));
            }
        });
        String huimin_subsidy_shop_tag = item.huimin_subsidy_shop_tag;
        // The tag must not be null, because isEmpty is called on it. An empty tag hides ll_bw, and
        // any other text shows ll_bw with that text.
        if (huimin_subsidy_shop_tag.isEmpty()){
            holder.ll_bw.setVisibility(View.GONE);
        }else{
            holder.ll_bw.setVisibility(View.VISIBLE);
            holder.tv_bw.setText(huimin_subsidy_shop_tag);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class Holder extends RecyclerView.ViewHolder {
        private RoundImageView imageview;
        private TextView tv_title,tv_avg,tv_address,tv_dis,tv_quan;
        private EvaluateStartView star;
        private LinearLayout ll_bw;
        private TextView tv_bw;
        public Holder(View itemView) {
            super(itemView);
            imageview = (RoundImageView) itemView.findViewById(R.id.imageview);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_avg = (TextView) itemView.findViewById(R.id.tv_avg);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_dis = (TextView) itemView.findViewById(R.id.tv_dis);
            tv_quan = (TextView) itemView.findViewById(R.id.tv_quan);
            star = (EvaluateStartView) itemView.findViewById(R.id.star);
            ll_bw = (LinearLayout)itemView.findViewById(R.id.ll_bw);
            tv_bw = (TextView)itemView.findViewById(R.id.tv_bw);
        }
    }
}
