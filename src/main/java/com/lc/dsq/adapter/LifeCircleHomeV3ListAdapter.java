/*
 * Lists either goods or shops in a RecyclerView, and selectType makes that choice once: 1 binds
 * TourismCircleHomeHotLine goods from the first list, and any other value binds SaleNewItem shops
 * from the second. onCreateViewHolder, the ViewHolder constructor, onBindViewHolder and
 * getItemCount all branch on that same field, which only the constructor sets, so the inflated
 * layout, the views looked up and the list read always agree. Goods cards show prices and up to
 * two subsidy amounts, shop cards show a logo, rating, distance and tag, and tapping either opens
 * its detail screen.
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
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.recycler.item.SaleNewItem;
import com.lc.dsq.recycler.item.TourismCircleHomeHotLine;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.EvaluateStartView;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.text.DecimalFormat;
import java.util.List;

public class LifeCircleHomeV3ListAdapter extends RecyclerView.Adapter<LifeCircleHomeV3ListAdapter.ViewHolder> {
    private List<TourismCircleHomeHotLine> goodsList;
    private List<SaleNewItem> shopsList;
    private Context context;
    private int page;
    private int selectType;

    /**
     * list1 supplies goods and list2 supplies shops. Only the list that matches selectType is ever
     * read, so the other may be empty or null. The context is cast to Activity during binding, so
     * it must be one.
     */
    public LifeCircleHomeV3ListAdapter(Context context, List<TourismCircleHomeHotLine> list1, List<SaleNewItem> list2, int page, int selectType) {
        this.goodsList = list1;
        this.shopsList = list2;
        this.context = context;
        this.page = page;
        this.selectType = selectType;
    }

    @Override
    public LifeCircleHomeV3ListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Goods mode inflates the hotline card layout, and every other value of selectType uses
        // the shop search row.
        if (selectType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.tourism_circle_home_hotline_item_sunlist_item, parent, false);
            return new LifeCircleHomeV3ListAdapter.ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_circle_search_list_item, parent, false);
            return new LifeCircleHomeV3ListAdapter.ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(LifeCircleHomeV3ListAdapter.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        Log.e("加载条目", position + "///");

        if (selectType == 1) { //商品
            // Screen width is read from the Activity's display to size the first card, and the
            // cast throws ClassCastException if the context is not an Activity.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // The first row's picture is made 26% of the screen width tall, so 1080 px gives (int)
            // 280.8 = 280 px. Other rows get back the height recorded when the holder was built,
            // because a recycled holder that once showed row 0 would otherwise keep the taller
            // picture.
            if (position == 0) {
                ViewGroup.LayoutParams h = holder.iv_selling_recommend.getLayoutParams();
                h.height = (int) (screenWidth * 0.26);
                holder.iv_selling_recommend.setLayoutParams(h);

            } else {
                ViewGroup.LayoutParams h = holder.iv_selling_recommend.getLayoutParams();
                h.height = holder.iv_selling_recommend_height;
                holder.iv_selling_recommend.setLayoutParams(h);
            }
            holder.ll_selling_recommend.setVisibility(View.VISIBLE);
            final TourismCircleHomeHotLine circleHomeHotLine = goodsList.get(position);
            GlideLoader.getInstance().get(circleHomeHotLine.picUrl, holder.iv_selling_recommend);
            holder.tv_title.setText(circleHomeHotLine.title);
            holder.tv_price.setText("¥" + circleHomeHotLine.price);
            holder.tv_market_price.setText("¥" + circleHomeHotLine.market_price);
            // This adds strike-through to the flags the view already had.
            holder.tv_market_price.setPaintFlags(holder.tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            holder.iv_selling_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LifeCircleDetailActivity.class)
                            .putExtra("goods_id", circleHomeHotLine.id));
                }
            });

            // send_subsidy and price are strings that must parse as numbers, since
            // Double.parseDouble throws on anything else. The amount shown is send_subsidy percent
            // of price: send_subsidy 5 and price 80 give 0.05 * 80 = 4, which the #0.00 pattern
            // prints as 4.00.
            double send_subsidy = Double.parseDouble(circleHomeHotLine.send_subsidy);
            if (send_subsidy > 0) {//显示可获得补贴
                holder.ll_qiandai.setVisibility(View.VISIBLE);
                DecimalFormat df = new DecimalFormat("#0.00");
                holder.tv_obtainable_subsidy.setText(df.format((Double.parseDouble(circleHomeHotLine.send_subsidy) / 100) * (Double.parseDouble(circleHomeHotLine.price))));
            } else {
                holder.ll_qiandai.setVisibility(View.GONE);
            }

            // is_subsidy follows the same percent-of-price rule, and a value of zero or less hides
            // ll_up. For example, is_subsidy 10 with price 80 shows 8.00.
            double is_subsidy = Double.parseDouble(circleHomeHotLine.is_subsidy);
            if (is_subsidy <= 0) {//激活
                holder.ll_up.setVisibility(View.GONE);
            } else {
                holder.ll_up.setVisibility(View.VISIBLE);
                DecimalFormat df = new DecimalFormat("#0.00");
                holder.tv_activate_subsidy.setText(df.format((Double.parseDouble(circleHomeHotLine.is_subsidy) / 100) * (Double.parseDouble(circleHomeHotLine.price))));
            }

        } else {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // Only row 0's logo is resized here, to the same 26% of screen width used for goods.
            if (position == 0) {
                ViewGroup.LayoutParams h = holder.imageview.getLayoutParams();
                h.height = (int) (screenWidth * 0.26);
                holder.imageview.setLayoutParams(h);
            }

            final SaleNewItem item = shopsList.get(position);
            // The logo field holds a path that is appended to a fixed host prefix before loading.
            GlideLoader.getInstance().get("http://www.shop-host.example/" + item.logo, holder.imageview);
            holder.tv_title_shop.setText(item.title);
            holder.tv_avg.setText("￥" + DSQUtils.conversion2Pos(item.price) + "/人");
            holder.tv_address.setText(item.company_address);
            holder.tv_dis.setText("距您" + item.distance + "km");
            holder.tv_quan.setText(item.discount_info);
            // grade is lowered by one before it reaches the star view, so grade 5 arrives as 4.
            holder.star.setSelect(item.grade - 1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The id is turned into a String by concatenation, so the store screen
                    // receives shop_id as text.
                    context.startActivity(new Intent(context, LifeCircleStoreActivity.class)
                            .putExtra("shop_id", item.id + ""));
                }
            });

            // An empty tag hides the ll_bw badge row, and any other text is shown in it. The field
            // must not be null, because isEmpty is called on it.
            String huimin_subsidy_shop_tag = item.huimin_subsidy_shop_tag;
            if (huimin_subsidy_shop_tag.isEmpty()) {
                holder.ll_bw.setVisibility(View.GONE);
            } else {
                holder.ll_bw.setVisibility(View.VISIBLE);
                holder.tv_bw.setText(huimin_subsidy_shop_tag);
            }


        }

    }

    @Override

    public int getItemCount() {
        // The count comes from whichever list selectType chose.
        if (selectType == 1) {
            return goodsList.size();
        } else {
            return shopsList.size();
        }
    }

    /**
     * This is an inner, non-static holder that reads the adapter's selectType to decide which set
     * of views to look up. The other set stays null, so only the fields for the current mode may
     * be used.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iv_selling_recommend;
        int iv_selling_recommend_height;
        RelativeLayout rl_selling_recommend_containt;
        LinearLayout ll_selling_recommend;
        LinearLayout ll_selling_recommend_containt;
        TextView tv_title;
        TextView tv_price;
        TextView tv_market_price;

        LinearLayout ll_qiandai;
        LinearLayout ll_up;
        TextView tv_obtainable_subsidy;
        TextView tv_activate_subsidy;

        RoundImageView imageview;
        TextView tv_title_shop;
        TextView tv_avg;
        TextView tv_address;
        TextView tv_dis;
        TextView tv_quan;
        EvaluateStartView star;


        LinearLayout ll_bw;
        TextView tv_bw;

        public ViewHolder(final View itemView) {
            super(itemView);

            if (selectType == 1) {
                iv_selling_recommend = itemView.findViewById(R.id.iv_selling_recommend);
                // Captures the picture's layout height from the inflated XML before any bind
                // changes it, and onBindViewHolder restores this value for every row except the
                // first.
                iv_selling_recommend_height = iv_selling_recommend.getLayoutParams().height;
                rl_selling_recommend_containt = (RelativeLayout) itemView.findViewById(R.id.rl_selling_recommend_containt);
                ll_selling_recommend = itemView.findViewById(R.id.ll_selling_recommend);
                ll_selling_recommend_containt = itemView.findViewById(R.id.ll_selling_recommend_containt);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_price = itemView.findViewById(R.id.tv_price);
                tv_market_price = itemView.findViewById(R.id.tv_market_price);

                ll_qiandai = itemView.findViewById(R.id.ll_qiandai);
                ll_up = itemView.findViewById(R.id.ll_up);
                tv_obtainable_subsidy = itemView.findViewById(R.id.tv_obtainable_subsidy);
                tv_activate_subsidy = itemView.findViewById(R.id.tv_activate_subsidy);

            } else {
                imageview = (RoundImageView) itemView.findViewById(R.id.imageview);
                // Shop rows reuse the tv_title id but store it in tv_title_shop, which keeps goods
                // fields and shop fields apart.
                tv_title_shop = itemView.findViewById(R.id.tv_title);
                tv_avg = itemView.findViewById(R.id.tv_avg);
                tv_address = itemView.findViewById(R.id.tv_address);
                tv_dis = itemView.findViewById(R.id.tv_dis);
                tv_quan = itemView.findViewById(R.id.tv_quan);
                star = itemView.findViewById(R.id.star);
                ll_bw = itemView.findViewById(R.id.ll_bw);
                tv_bw = itemView.findViewById(R.id.tv_bw);

            }

        }




    }
}
