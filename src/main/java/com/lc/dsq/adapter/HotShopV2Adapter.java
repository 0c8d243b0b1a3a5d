/*
 * Displays a ranked list of hot search terms, and a tap on a row starts the search results screen
 * with the term under the "searchResult" extra. The first three rows show a hot tag and a rank
 * icon, with the term indented by two spaces. Later rows hide both and prefix the term with its
 * one-based rank.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.SearchResultV2Activity;

import java.util.List;

public class HotShopV2Adapter extends RecyclerView.Adapter<HotShopV2Adapter.Holder> {
    private Context context;
    private List<String> list;

    public HotShopV2Adapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_shopv2, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        // The term is final so the click listener below captures the value of this bind.
        final String demo = list.get(i);

        // 前三名显示热门标签和名次图标
        if (i >= 0 && i <= 2) {
            holder.hot_tag.setVisibility(View.VISIBLE);
        } else {
            holder.hot_tag.setVisibility(View.GONE);
        }

        // The icon is made visible first so a recycled row that last hid it shows it again for
        // indexes 0 to 2. The last branch hides it for every other index.
        holder.title_icon.setVisibility(View.VISIBLE);
        if (i == 0) {
            holder.title_icon.setBackgroundResource(R.mipmap.search_hot_1_icon);
            holder.title.setText("  " + demo);
        } else if (i == 1) {
            holder.title_icon.setBackgroundResource(R.mipmap.search_hot_2_icon);
            holder.title.setText("  " + demo);
        } else if (i == 2) {
            holder.title_icon.setBackgroundResource(R.mipmap.search_hot_3_icon);
            holder.title.setText("  " + demo);
        } else {
            holder.title_icon.setVisibility(View.GONE);
            // Index 4 with term "shoes" shows "5  shoes", so the number stands in for the missing
            // icon.
            holder.title.setText((i + 1) + "  " + demo);
        }


        holder.rl_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SearchResultV2Activity.class).putExtra("searchResult", demo));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        /**
         * These views are found once per holder and reused on every bind.
         */
        private TextView title, hot_tag;
        private ImageView title_icon;
        private RelativeLayout rl_header;

        public Holder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            hot_tag = (TextView) itemView.findViewById(R.id.hot_tag);
            title_icon = (ImageView) itemView.findViewById(R.id.title_icon);
            rl_header = (RelativeLayout) itemView.findViewById(R.id.rl_header);
        }
    }
}
