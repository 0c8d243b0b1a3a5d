/*
 * Shows goods cards for a shop's detail list, one for each ToursimShopDetailGoodsItem, using the
 * same hotline card layout as the goods mode of LifeCircleHomeV3ListAdapter but without resizing
 * the first picture. Each bind fills in the image, title, price and struck-through market price,
 * then shows or hides two subsidy rows computed as a percentage of price. Tapping the picture
 * opens LifeCircleDetailActivity for that item.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleDetailActivity;
import com.lc.dsq.recycler.item.ToursimShopDetailGoodsItem;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.text.DecimalFormat;
import java.util.List;

public class LifeCircleMoreDetalGoodListAdapter extends RecyclerView.Adapter<LifeCircleMoreDetalGoodListAdapter.Holder> {
    private List<ToursimShopDetailGoodsItem> list;
    private Context context;

    /**
     * The list is kept by reference, and its size is the item count.
     */
    public LifeCircleMoreDetalGoodListAdapter(Context context, List<ToursimShopDetailGoodsItem> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourism_circle_home_hotline_item_sunlist_item, parent, false);
        return new LifeCircleMoreDetalGoodListAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        if (holder == null) {
            return;
        }
        // The card container is set visible on every bind, whatever state a recycled holder had.
        holder.ll_selling_recommend.setVisibility(View.VISIBLE);
        // picUrl is a relative path joined to a fixed host prefix before it is loaded through
        // GlideLoader.
        GlideLoader.getInstance().get("http://www.shop-host.example/" + list.get(position).picUrl, holder.iv_selling_recommend);
        holder.tv_title.setText(list.get(position).title);
        holder.tv_price.setText("¥" + list.get(position).price);
        holder.tv_market_price.setText("¥" + list.get(position).market_price);
        // This adds strike-through to the view's existing paint flags.
        holder.tv_market_price.setPaintFlags(holder.tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // The click reads list.get(position) at tap time, using the position captured at bind
        // time, and passes that item's id as goods_id.
        holder.iv_selling_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LifeCircleDetailActivity.class)
                        .putExtra("goods_id", list.get(position).id));
            }
        });

        // send_subsidy and price are strings that must parse as numbers, or Double.parseDouble
        // throws NumberFormatException. A positive send_subsidy shows send_subsidy percent of
        // price: 12.5 with price 40 gives 0.125 * 40 = 5, shown as 5.00. Zero or less hides
        // ll_qiandai.
        double send_subsidy = Double.parseDouble(list.get(position).send_subsidy);
        if (send_subsidy > 0) {//显示可获得补贴
            holder.ll_qiandai.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("#0.00");
            holder.tv_obtainable_subsidy.setText(df.format((Double.parseDouble(list.get(position).send_subsidy) / 100) * (Double.parseDouble(list.get(position).price))));
        } else {
            holder.ll_qiandai.setVisibility(View.GONE);
        }

        // is_subsidy follows the same rule but hides ll_up when it is zero or less. For example,
        // is_subsidy 3 with price 99.9 gives 2.997, which #0.00 rounds to 3.00.
        double is_subsidy = Double.parseDouble(list.get(position).is_subsidy);
        if (is_subsidy <= 0) {//激活
            holder.ll_up.setVisibility(View.GONE);
        } else {
            holder.ll_up.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("#0.00");
            holder.tv_activate_subsidy.setText(df.format((Double.parseDouble(list.get(position).is_subsidy) / 100) * (Double.parseDouble(list.get(position).price))));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every card view once at creation, so each bind only has to set content.
     */
    class Holder extends RecyclerView.ViewHolder {
        RoundImageView iv_selling_recommend;
        LinearLayout ll_selling_recommend;
        LinearLayout ll_selling_recommend_containt;
        TextView tv_title;
        TextView tv_price;
        TextView tv_market_price;

        LinearLayout ll_qiandai;
        LinearLayout ll_up;
        TextView tv_obtainable_subsidy;
        TextView tv_activate_subsidy;

        public Holder(View itemView) {
            super(itemView);
            iv_selling_recommend = itemView.findViewById(R.id.iv_selling_recommend);
            ll_selling_recommend = itemView.findViewById(R.id.ll_selling_recommend);
            ll_selling_recommend_containt = itemView.findViewById(R.id.ll_selling_recommend_containt);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_market_price = itemView.findViewById(R.id.tv_market_price);

            ll_qiandai = itemView.findViewById(R.id.ll_qiandai);
            ll_up = itemView.findViewById(R.id.ll_up);
            tv_obtainable_subsidy = itemView.findViewById(R.id.tv_obtainable_subsidy);
            tv_activate_subsidy = itemView.findViewById(R.id.tv_activate_subsidy);
        }
    }
}
