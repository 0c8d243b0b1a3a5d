/*
 * Shows preferential travel entries as cards with an image, a title and a price marked with ¥. The
 * list handed to the constructor is read by reference on every bind and count. Tapping the image
 * starts the detail activity, passing the entry's id as "goods_id".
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
import com.lc.dsq.activity.TourismCircleDetailActivity;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class TravelPreferentialAdapter extends RecyclerView.Adapter<TravelPreferentialAdapter.ViewHolder> {


    private Context context;
    private List<TourismCircleHomeAdapter.TourismCircleHomePreferential> tourismCircleHomePreferentialList;

    public TravelPreferentialAdapter(Context context, List<TourismCircleHomeAdapter.TourismCircleHomePreferential> tourismCircleHomePreferentialList) {
        this.context = context;
        this.tourismCircleHomePreferentialList = tourismCircleHomePreferentialList;
    }

    @Override
    public TravelPreferentialAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_travelpreferential_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TravelPreferentialAdapter.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        GlideLoader.getInstance().get(tourismCircleHomePreferentialList.get(position).picUrl, holder.iv_travelpreferental_main);
        holder.tv_title.setText(tourismCircleHomePreferentialList.get(position).title);
        // The price string is shown exactly as stored, with only the ¥ prefix added and no number
        // formatting.
        holder.tv_price.setText("¥" + tourismCircleHomePreferentialList.get(position).price);

        // Each bind replaces the image's previous listener, so a recycled holder opens the entry
        // it was last bound to.
        holder.iv_travelpreferental_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TourismCircleDetailActivity.class)
                        .putExtra("goods_id", tourismCircleHomePreferentialList.get(position).id));
            }
        });

    }


    @Override
    public int getItemCount() {
        return tourismCircleHomePreferentialList.size();
    }

    /**
     * Holds the four child views once per inflated card.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iv_travelpreferental_main;
        LinearLayout ll_selling_recommend_containt;
        TextView tv_title;
        TextView tv_price;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_travelpreferental_main = itemView.findViewById(R.id.iv_travelpreferental_main);
            ll_selling_recommend_containt = itemView.findViewById(R.id.ll_selling_recommend_containt);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

}
