/*
 * Binds hot-line goods into cards with a picture, title, price, struck-through market price and
 * two optional subsidy badges. Tapping the picture opens TourismCircleDetailActivity with the item
 * id as "goods_id". The context and list are both held by reference. The list must stay in step
 * with change notifications, because getItemCount and every bind read it directly.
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

import java.util.List;

public class LifeCircleHomeLineListAdapter extends RecyclerView.Adapter<LifeCircleHomeLineListAdapter.ViewHolder> {
    private Context context;
    private List<TourismCircleHomeAdapter.TourismCircleHomeHotLine> tourismCircleHomePreferentialList;

    public LifeCircleHomeLineListAdapter(Context context, List<TourismCircleHomeAdapter.TourismCircleHomeHotLine> tourismCircleHomePreferentialList) {
        this.context = context;
            this.tourismCircleHomePreferentialList = tourismCircleHomePreferentialList;
    }
    @Override
    public LifeCircleHomeLineListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.tourism_circle_home_hotline_item_sunlist_item,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder( ViewHolder holder,final int position) {
        if (holder==null)
            return;
        // Sets the card visible on every bind so a recycled holder always shows its content.
        holder.ll_selling_recommend.setVisibility(View.VISIBLE);
        GlideLoader.getInstance().get(tourismCircleHomePreferentialList.get(position).picUrl,holder.iv_selling_recommend);
           holder.tv_title.setText(tourismCircleHomePreferentialList.get(position).title);
           holder.tv_price.setText("¥"+tourismCircleHomePreferentialList.get(position).price);
           holder.tv_market_price.setText("¥"+tourismCircleHomePreferentialList.get(position).market_price);
           // This adds strike-through to the view's existing paint flags.
           holder.tv_market_price.setPaintFlags(holder.tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
           // The listener is replaced on each bind and looks up the list at the captured position
           // when clicked. If items are removed without rebinding, it can point at a different
           // item or past the end.
           holder.iv_selling_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, TourismCircleDetailActivity.class).putExtra("goods_id",tourismCircleHomePreferentialList.get(position).id));
                }
            });

            // Both subsidy fields are parsed as doubles, so each must hold a number, or
            // NumberFormatException is thrown. A value above zero shows its badge with a percent
            // sign, so "5" shows "5%". Zero or less uses GONE so the badge takes no space. Setting
            // visibility in both branches keeps recycled rows correct.
            if (Double.parseDouble(tourismCircleHomePreferentialList.get(position).send_subsidy)>0){
                holder.ll_qiandai.setVisibility(View.VISIBLE);
                holder.tv_obtainable_subsidy.setText(tourismCircleHomePreferentialList.get(position).send_subsidy+"%");
            }else {
                holder.ll_qiandai.setVisibility(View.GONE);
            }
            if (Double.parseDouble(tourismCircleHomePreferentialList.get(position).is_subsidy)>0){
                holder.ll_up.setVisibility(View.VISIBLE);
                holder.tv_activate_subsidy.setText(tourismCircleHomePreferentialList.get(position).is_subsidy+"%");
            }else {
                holder.ll_up.setVisibility(View.GONE);
            }
    }
    @Override
    public int getItemCount() {
        return tourismCircleHomePreferentialList.size();
    }
    /**
     * Finds each child view by id once per inflated row, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iv_selling_recommend;
        LinearLayout ll_selling_recommend,ll_selling_recommend_containt,ll_qiandai,ll_up;
        TextView tv_title,tv_price,tv_market_price,tv_obtainable_subsidy,tv_activate_subsidy;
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
