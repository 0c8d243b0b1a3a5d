/*
 * Binds a list of hot-line tour entries into a RecyclerView, inflating one item layout per row and
 * filling it with the entry's image, title, current price, struck-through market price and two
 * subsidy badges. The adapter holds the caller's list and reads it by position on every bind, so
 * the list's size and order must match what the RecyclerView was last told. The page value from
 * the constructor decides whether the first row's image gets a height based on the screen width.
 * Every other row gets back the image height captured when its holder was created. Tapping the
 * image opens LifeCircleDetailActivity with the entry's id as goods_id.
 */
package com.lc.dsq.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleDetailActivity;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class LifeCircleTravelHomeLineListAdapter extends RecyclerView.Adapter<LifeCircleTravelHomeLineListAdapter.ViewHolder>{
    private Context context;
    /**
     * Set once through the constructor and only compared with 1 in onBindViewHolder.
     */
    private int page;

    /**
     * Stored by reference, so each row shows the list's contents at the time it is bound.
     */
    private List<LifeCircleHomeV2Adapter.TourismCircleHomeHotLine> tourismCircleHomePreferentialList;


    public LifeCircleTravelHomeLineListAdapter(Context context, List<LifeCircleHomeV2Adapter.TourismCircleHomeHotLine> tourismCircleHomePreferentialList,int page){
        this.context=context;
        this.tourismCircleHomePreferentialList=tourismCircleHomePreferentialList;
        this.page=page;
    }
    @Override
    public LifeCircleTravelHomeLineListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tourism_circle_home_hotline_item_sunlist_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder==null){
            return;
        }
        // The context is cast to Activity to read the display metrics, so the adapter must be
        // built with an Activity context or binding throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Only row 0 on page 1 gets a height of 26% of the screen width. For example, a
        // 1080-pixel-wide display gives (int)(1080 * 0.26) = 280 pixels.
        if (page==1&&position==0){
            ViewGroup.LayoutParams para = holder.iv_selling_recommend.getLayoutParams();
            para.height = (int) (width * 0.26);
            holder.iv_selling_recommend.setLayoutParams(para);
        } else {
            ViewGroup.LayoutParams para = holder.iv_selling_recommend.getLayoutParams();
            para.height = holder.iv_default_height;
            holder.iv_selling_recommend.setLayoutParams(para);
        }
        Log.e("生活圈page",page+"///");

        holder.ll_selling_recommend.setVisibility(View.VISIBLE);
        GlideLoader.getInstance().get(
                tourismCircleHomePreferentialList.get(position).picUrl,
                holder.iv_selling_recommend);
        holder.tv_title.setText(tourismCircleHomePreferentialList.get(position).title);
        holder.tv_price.setText("¥"+tourismCircleHomePreferentialList.get(position).price);
        holder.tv_market_price.setText("¥"+tourismCircleHomePreferentialList.get(position).market_price);
        // setPaintFlags adds the strike-through flag to the view's paint flags,
        // crossing out the market price.
        holder.tv_market_price.setPaintFlags(holder.tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG ); //中划线

        // The listener uses the position captured in this bind and looks the entry up again at
        // click time to get its id.
        holder.iv_selling_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, LifeCircleDetailActivity.class)
                        .putExtra("goods_id", tourismCircleHomePreferentialList.get(position).id));
            }
        });
        // send_subsidy is numeric text, and Double.parseDouble throws on null or non-numeric
        // input. A value above zero, such as "5", shows ll_qiandai with "5%", while "0" hides it.
        if (Double.parseDouble(tourismCircleHomePreferentialList.get(position).send_subsidy) > 0) {
            holder.ll_qiandai.setVisibility(View.VISIBLE);
            holder.tv_obtainable_subsidy.setText(tourismCircleHomePreferentialList.get(position).send_subsidy + "%");
        } else {
            holder.ll_qiandai.setVisibility(View.GONE);
        }
        // is_subsidy follows the same test written the other way round: zero or below hides ll_up,
        // and any positive value shows it with the value plus a percent sign.
        if (Double.parseDouble(tourismCircleHomePreferentialList.get(position).is_subsidy) <= 0) {
            holder.ll_up.setVisibility(View.GONE);
        } else {
            holder.ll_up.setVisibility(View.VISIBLE);
            holder.tv_activate_subsidy.setText(tourismCircleHomePreferentialList.get(position).is_subsidy + "%");
        }
    }

    @Override
    public int getItemCount() {
        return tourismCircleHomePreferentialList.size();
    }

    /**
     * Looks up each row view once per inflated layout, so binding does not repeat the lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        RoundImageView iv_selling_recommend;//商品信息
        RelativeLayout rl_selling_recommend_containt;//商品信息 分割线
        LinearLayout ll_selling_recommend;//商品信息
        LinearLayout ll_selling_recommend_containt;//商品信息
        TextView tv_title;//标题
        TextView tv_price;//现价
        TextView  tv_market_price;//原价
        LinearLayout ll_qiandai;//潜代
        LinearLayout ll_up;//升
        TextView tv_obtainable_subsidy;//可获得补贴：
        TextView tv_activate_subsidy;//启动补贴
        /**
         * Kept so that rows other than the enlarged first one can be restored to the layout's own
         * image height after recycling.
         */
        int iv_default_height;
        public ViewHolder(View view) {
            super(view);

            iv_selling_recommend= (RoundImageView) view.findViewById(R.id.iv_selling_recommend);
            // Read right after the lookup, before any bind changes the params, so it records the
            // height declared in the layout. That height may be a constant such as MATCH_PARENT or
            // WRAP_CONTENT rather than a pixel count.
            iv_default_height = iv_selling_recommend.getLayoutParams().height;
            rl_selling_recommend_containt= (RelativeLayout) view.findViewById(R.id.rl_selling_recommend_containt);
            ll_selling_recommend= (LinearLayout) view.findViewById(R.id.ll_selling_recommend);
            ll_selling_recommend_containt= (LinearLayout) view.findViewById(R.id.ll_selling_recommend_containt);
            tv_title= (TextView) view.findViewById(R.id.tv_title);
            tv_price= (TextView) view.findViewById(R.id.tv_price);
            tv_market_price= (TextView) view.findViewById(R.id.tv_market_price);
            ll_qiandai= (LinearLayout) view.findViewById(R.id.ll_qiandai);
            ll_up= (LinearLayout) view.findViewById(R.id.ll_up);
            tv_obtainable_subsidy= (TextView) view.findViewById(R.id.tv_obtainable_subsidy);
            tv_activate_subsidy= (TextView) view.findViewById(R.id.tv_activate_subsidy);
        }
    }

}
