/*
 * Binds a list of SearchGoodsItem goods into rows from item_search_goods_list, each showing a
 * picture, title, price and sales count. The caller's list is held by reference, so getItemCount
 * and every bind read its current contents. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder, and a tap on the picture opens that goods item through
 * DsqAdapterUtil.onClickBanner.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.SearchGoodsItem;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class SearchGoodsListAdapter extends RecyclerView.Adapter<SearchGoodsListAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept as the caller's own list, so the caller must notify the adapter after changing it,
     * because size and rows are read from it directly.
     */
    private List<SearchGoodsItem> sellingRecommendedList;

    public SearchGoodsListAdapter(Context context, List<SearchGoodsItem> sellingRecommendedList) {
        this.context = context;
        this.sellingRecommendedList = sellingRecommendedList;
    }

    @Override
    public SearchGoodsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_goods_list, parent, false);
        return new SearchGoodsListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchGoodsListAdapter.ViewHolder holder, final int position) {
        if (holder == null) return;
        // The item's picture path is appended to a fixed base address before loading, so picUrl is
        // expected to be a relative path.
        GlideLoader.getInstance().get("http://www.shop.example/" + sellingRecommendedList.get(position).picUrl, holder.iv_selling_recommend);
        holder.iv_selling_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up again at tap time, using the position captured at bind.
                // The call passes "goods" as the link type with the item's id.
                DsqAdapterUtil.onClickBanner(context, "goods", sellingRecommendedList.get(position).id);
            }
        });
        holder.tv_title.setText(sellingRecommendedList.get(position).title);
        holder.tv_price.setText("¥" + sellingRecommendedList.get(position).price);
        // The sale count gets a fixed text suffix, and the price above it gets a ¥ prefix, so
        // price "9.90" shows as ¥9.90.
        holder.tv_sale_num.setText(sellingRecommendedList.get(position).sale_num + "人付款");
    }

    @Override
    public int getItemCount() {
        return sellingRecommendedList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_selling_recommend;
        LinearLayout ll_selling_recommend;
        LinearLayout ll_selling_recommend_containt;
        TextView tv_title, tv_price,tv_sale_num;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_selling_recommend = (ImageView) itemView.findViewById(R.id.iv_selling_recommend);
            ll_selling_recommend = (LinearLayout) itemView.findViewById(R.id.ll_selling_recommend);
            ll_selling_recommend_containt = (LinearLayout) itemView.findViewById(R.id.ll_selling_recommend_containt);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_sale_num = (TextView) itemView.findViewById(R.id.tv_sale_num);
        }
    }
}
