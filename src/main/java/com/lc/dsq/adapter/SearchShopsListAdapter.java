/*
 * Shows shop search results, one row per SearchShopsItem parsed from JSON. Each row has a logo,
 * title, distance, monthly sales, an optional subsidy tag, a star rating and a horizontal strip of
 * the shop's goods. Each bind parses the shop's goods array into SearchShops objects and hands
 * them to a new SearchShopListItemListAdapter inside the row's own RecyclerView. Tapping the row
 * opens LifeCircleStoreActivity with the shop's member_id as shop_id.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.view.EvaluateStartView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchShopsListAdapter extends RecyclerView.Adapter<SearchShopsListAdapter.ViewHolder> {
    private Context context;
    private List<SearchShopsItem> searchShopsItems;

    public SearchShopsListAdapter(Context context, List<SearchShopsItem> searchShopsItems) {
        this.context = context;
        this.searchShopsItems = searchShopsItems;
    }

    @Override
    public SearchShopsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_shops_list, parent, false);
        return new SearchShopsListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchShopsListAdapter.ViewHolder holder, final int position) {
        if (holder == null) return;
        holder.ll_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", searchShopsItems.get(position).member_id));
            }
        });
        // The logo path is appended to a fixed base address, the same way as the goods thumbnails.
        GlideLoader.getInstance().get("http://www.shop.example/" + searchShopsItems.get(position).logo, holder.iv_shop_logo);
        holder.tv_title.setText(searchShopsItems.get(position).title);
        JSONArray goods = searchShopsItems.get(position).goods;
        // Distance and sales are shown as received, with a fixed unit or label added; no number
        // formatting happens here.
        holder.distance.setText(searchShopsItems.get(position).distance + "km");
        holder.sale_num.setText("月销" + searchShopsItems.get(position).sale_num);
        // The tag block is shown only when the tag text is non-empty, and it is set GONE
        // otherwise, so a recycled row never keeps another shop's tag.
        if (!searchShopsItems.get(position).huimin_subsidy_shop_tag.isEmpty()) {
            holder.ll_quan.setVisibility(View.VISIBLE);
            holder.tv_quan.setText(searchShopsItems.get(position).huimin_subsidy_shop_tag);
        } else {
            holder.ll_quan.setVisibility(View.GONE);
        }
        // grade is a number string, cut to whole stars and shifted to zero-based for the star
        // view, so "5" selects index 4; an empty grade lights no star.
        int grade = 0;
        try {
            // The cast truncates, so "4.7" becomes 4 and selects index 3.
            grade = (int) Double.parseDouble(searchShopsItems.get(position).grade);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        holder.evaluate_start.setSelect(grade - 1);
        // Each entry of the goods array becomes one SearchShops, in array order, so an empty array
        // gives an empty strip.
        List<SearchShops> cycleStoreItems = new ArrayList<>();
        if (goods.length() > 0)
            for (int i = 0; i < goods.length(); i++) {
                cycleStoreItems.add(new SearchShops(goods.optJSONObject(i)));
            }
        // A new adapter and a new horizontal LinearLayoutManager are created on every bind, so a
        // recycled row's strip shows the goods of the shop now bound, not the previous one.
        holder.recyclerView.setAdapter(new SearchShopListItemListAdapter(context, cycleStoreItems));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(mLayoutManager);

    }

    @Override
    public int getItemCount() {
        return searchShopsItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_shop_logo;
        TextView tv_title, tv_quan, distance,sale_num;
        EvaluateStartView evaluate_start;
        LinearLayout ll_quan, ll_shop;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_shop_logo = (ImageView) itemView.findViewById(R.id.iv_shop_logo);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            evaluate_start = (EvaluateStartView) itemView.findViewById(R.id.evaluate_start);
            ll_quan = (LinearLayout) itemView.findViewById(R.id.ll_quan);
            ll_shop = (LinearLayout) itemView.findViewById(R.id.ll_shop);
            tv_quan = (TextView) itemView.findViewById(R.id.tv_quan);
            distance = (TextView) itemView.findViewById(R.id.distance);
            sale_num = (TextView) itemView.findViewById(R.id.sale_num);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

    public static class SearchShopsItem {
        public String logo;
        public String grade;
        public String member_id;
        public String huimin_subsidy_shop_tag;
        public String title;
        public String distance;
        public String sale_num;
        public JSONObject di;
        public JSONArray goods;

        /**
         * Scalar fields are read with optString, so numbers such as grade and sale_num arrive as
         * text. di and goods come from optJSONObject and optJSONArray, which give null when the
         * key is absent.
         */
        public SearchShopsItem(JSONObject jsonObject) {
            logo = jsonObject.optString("logo");
            grade = jsonObject.optString("grade");
            member_id = jsonObject.optString("member_id");
            huimin_subsidy_shop_tag = jsonObject.optString("huimin_subsidy_shop_tag");
            title = jsonObject.optString("title");
            distance = jsonObject.optString("distance");
            sale_num = jsonObject.optString("sale_num");
            di = jsonObject.optJSONObject("di");
            goods = jsonObject.optJSONArray("goods");
        }
    }

    /**
     * One goods entry for the thumbnail strip, read by SearchShopListItemListAdapter. Prices stay
     * strings and are shown behind a ¥ sign.
     */
    public static class SearchShops {
        public String picUrl;
        public String title;
        public String id;
        public String market_price;
        public String price;

        public SearchShops(JSONObject jsonObject) {
            picUrl = jsonObject.optString("picUrl");
            title = jsonObject.optString("title");
            id = jsonObject.optString("id");
            market_price = jsonObject.optString("market_price");
            price = jsonObject.optString("price");
        }
    }
}
