/*
 * Binds a list of discounted tour entries into a RecyclerView, one inflated item per entry,
 * showing the picture, the current price and a struck-through market price. The adapter keeps the
 * caller's list, reads it by position on each bind and reports its size as the item count. Tapping
 * the picture starts LifeCircleDetailActivity, passing the entry's id under the goods_id extra.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleDetailActivity;
import com.lc.dsq.recycler.item.TourismCircleHomePreferential;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class LifeCircleTravelPreferentialAdapter extends RecyclerView.Adapter<LifeCircleTravelPreferentialAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored by reference, so changes to it reach the screen only after the RecyclerView is
     * notified.
     */
    private List<TourismCircleHomePreferential> tourismCircleHomePreferentialList;


    public LifeCircleTravelPreferentialAdapter(Context context,List<TourismCircleHomePreferential> tourismCircleHomePreferentialList){
        this.context=context;
        this.tourismCircleHomePreferentialList=tourismCircleHomePreferentialList;
    }
    @Override
    public LifeCircleTravelPreferentialAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the view itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.life_circle_item_travelpreferential_item_list, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder==null){
            return;
        }

        GlideLoader.getInstance().get(
                tourismCircleHomePreferentialList.get(position).picUrl,
                holder.iv_travelpreferental_main);
        // Prices are shown exactly as given, with a currency sign in front and no formatting or
        // rounding, so "12.5" shows as "¥12.5".
        holder.tv_price.setText("¥"+tourismCircleHomePreferentialList.get(position).price);
        holder.tv_market_price.setText("¥"+tourismCircleHomePreferentialList.get(position).market_price);
        // This adds strike-through to the view's existing paint flags rather than replacing them.
        holder.tv_market_price.setPaintFlags(holder.tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG ); //中划线

        // The listener keeps the position from this bind and reads the entry's id from the list
        // only when the picture is tapped.
        holder.iv_travelpreferental_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, LifeCircleDetailActivity.class)
                        .putExtra("goods_id", tourismCircleHomePreferentialList.get(position).id));
            }
        });
    }

    @Override
    public int getItemCount() {
        return tourismCircleHomePreferentialList.size();
    }

    /**
     * Finds each row view once, when the item layout is inflated, so that binding can reuse the
     * references.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_travelpreferental_main;//商品信息
        LinearLayout ll_selling_recommend_containt;//商品信息
        TextView tv_price;//现价
        TextView  tv_market_price;//原价
        public ViewHolder(View view) {
            super(view);

            iv_travelpreferental_main= (ImageView) view.findViewById(R.id.iv_travelpreferental_main);
            ll_selling_recommend_containt= (LinearLayout) view.findViewById(R.id.ll_selling_recommend_containt);
            tv_price= (TextView) view.findViewById(R.id.tv_price);
            tv_market_price= (TextView) view.findViewById(R.id.tv_market_price);
        }
    }

}
