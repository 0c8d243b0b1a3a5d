/*
 * Binds the goods of one shop, as SearchShopsListAdapter.SearchShops entries, into rows from
 * item_search_shop_item_list. Each row shows a picture, a title, a sale price and a struck-through
 * market price. SearchShopsListAdapter creates one of these per shop row and places it in a
 * horizontal list. The list passed in is held by reference and read on every bind, and a tap on a
 * picture opens the goods item by id through DsqAdapterUtil.onClickBanner.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class SearchShopListItemListAdapter extends RecyclerView.Adapter<SearchShopListItemListAdapter.ViewHolder> {
    private Context context;
    private List<SearchShopsListAdapter.SearchShops> sellingRecommendedList;

    public SearchShopListItemListAdapter(Context context, List<SearchShopsListAdapter.SearchShops> sellingRecommendedList) {
        this.context = context;
        this.sellingRecommendedList = sellingRecommendedList;
    }

    @Override
    public SearchShopListItemListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_shop_item_list, parent, false);
        return new SearchShopListItemListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchShopListItemListAdapter.ViewHolder holder, final int position) {
        if (holder == null) return;
        // The container's layout height is read here only to write it to the log.
        ViewGroup.LayoutParams layoutParams = holder.ll_selling_recommend_containt.getLayoutParams();
        Log.e("高度",layoutParams.height+"///");
        // The wrapper is set visible on every bind, so a recycled row always shows it whatever its
        // earlier visibility was.
        holder.ll_selling_recommend.setVisibility(View.VISIBLE);
        // As in the goods search rows, picUrl is appended to a fixed base address.
        GlideLoader.getInstance().get("http://www.shop.example/" + sellingRecommendedList.get(position).picUrl, holder.iv_selling_recommend);
        holder.iv_selling_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DsqAdapterUtil.onClickBanner(context, "goods", sellingRecommendedList.get(position).id);
            }
        });
        holder.tv_title.setText(sellingRecommendedList.get(position).title);
        holder.tv_price.setText("¥" + sellingRecommendedList.get(position).price);
        // OR keeps the paint's existing flags and adds strike-through, so repeating this on a
        // recycled row changes nothing. The market price is drawn crossed out next to the sale
        // price.
        holder.tv_market_price.getPaint().setFlags(holder.tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_market_price.setText("¥" + sellingRecommendedList.get(position).market_price);
    }

    @Override
    public int getItemCount() {
        return sellingRecommendedList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_selling_recommend;
        LinearLayout ll_selling_recommend;
        LinearLayout ll_selling_recommend_containt;
        TextView tv_title, tv_price,tv_market_price,tv_send_subsidy;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_selling_recommend = (ImageView) itemView.findViewById(R.id.iv_selling_recommend);
            ll_selling_recommend = (LinearLayout) itemView.findViewById(R.id.ll_selling_recommend);
            ll_selling_recommend_containt = (LinearLayout) itemView.findViewById(R.id.ll_selling_recommend_containt);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_market_price = (TextView) itemView.findViewById(R.id.tv_market_price);
            tv_send_subsidy = (TextView) itemView.findViewById(R.id.tv_send_subsidy);
        }
    }
}
