/*
 * Renders hot-line travel entries as cards with an image, a title, a price, a struck-through
 * market price and two optional subsidy rows. Each subsidy amount is a percentage of the price.
 * The list passed to the constructor is kept by reference, and every bind and count reads it
 * directly, so the owner must notify the adapter after changing it. Tapping the image starts the
 * detail activity, passing the entry's id as "goods_id".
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
import com.lc.dsq.activity.TourismCircleDetailActivity;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.text.DecimalFormat;
import java.util.List;

public class TravelHomeLineListAdapter extends RecyclerView.Adapter<TravelHomeLineListAdapter.ViewHolder> {


    private Context context;
    private List<TourismCircleHomeAdapter.TourismCircleHomeHotLine> tourismCircleHomePreferentialList;

    public TravelHomeLineListAdapter(Context context, List<TourismCircleHomeAdapter.TourismCircleHomeHotLine> tourismCircleHomePreferentialList) {
        this.context = context;
        this.tourismCircleHomePreferentialList = tourismCircleHomePreferentialList;
    }

    @Override
    public TravelHomeLineListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tourism_circle_home_hotline_item_sunlist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TravelHomeLineListAdapter.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        // The container is set visible on every bind; nothing in this adapter ever hides it.
        holder.ll_selling_recommend.setVisibility(View.VISIBLE);
        GlideLoader.getInstance().get(tourismCircleHomePreferentialList.get(position).picUrl, holder.iv_selling_recommend);
        holder.tv_title.setText(tourismCircleHomePreferentialList.get(position).title);
        holder.tv_price.setText("¥" + tourismCircleHomePreferentialList.get(position).price);
        holder.tv_market_price.setText("¥" + tourismCircleHomePreferentialList.get(position).market_price);
        // OR-ing keeps the existing paint flags, and because OR is idempotent, rebinding a
        // recycled holder leaves the strike-through applied exactly once.
        holder.tv_market_price.setPaintFlags(holder.tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // Only the image is clickable, and each bind installs a new listener that replaces the one
        // left from the holder's previous position.
        holder.iv_selling_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TourismCircleDetailActivity.class)
                        .putExtra("goods_id", tourismCircleHomePreferentialList.get(position).id));
            }
        });


        // send_subsidy and price must be numeric strings, because parseDouble throws on text it
        // cannot parse and that would fail the bind. A value of zero or less hides the row.
        if (Double.parseDouble(tourismCircleHomePreferentialList.get(position).send_subsidy) > 0) {
            holder.ll_qiandai.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("#0.00");
            // send_subsidy is used as a percentage of price: "5" with price "200" gives 5 / 100 *
            // 200 = 10.0, shown as "10.00".
            holder.tv_obtainable_subsidy.setText(df.format(Double.parseDouble(tourismCircleHomePreferentialList.get(position).send_subsidy) / 100 * Double.parseDouble(tourismCircleHomePreferentialList.get(position).price)));
        } else {
            holder.ll_qiandai.setVisibility(View.GONE);
        }


        // is_subsidy follows the same percentage rule as send_subsidy, but its branches are
        // inverted: "2.5" with price "80" gives 2.5 / 100 * 80 = 2.0, shown as "2.00", while zero
        // or less hides the row.
        if (Double.parseDouble(tourismCircleHomePreferentialList.get(position).is_subsidy) <= 0) {
            holder.ll_up.setVisibility(View.GONE);
        } else {
            holder.ll_up.setVisibility(View.VISIBLE);
            // "#0.00" always prints two decimals and at least one integer digit, so 0.5 becomes
            // "0.50".
            DecimalFormat df = new DecimalFormat("#0.00");
            holder.tv_activate_subsidy.setText(df.format(Double.parseDouble(tourismCircleHomePreferentialList.get(position).is_subsidy) / 100 * Double.parseDouble(tourismCircleHomePreferentialList.get(position).price)));
        }


    }


    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so a null list fails here.
        return tourismCircleHomePreferentialList.size();
    }

    /**
     * Looks up each child view once per inflated item, so binds never search the view tree.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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


        public ViewHolder(View itemView) {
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
