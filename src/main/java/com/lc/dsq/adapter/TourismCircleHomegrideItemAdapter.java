/*
 * Shows the home grid entries as icon-and-title cells. Tapping an icon opens the goods search list
 * for that entry, passing its id as type_id, its title, and an empty search_title.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.ToursimSearchGoodListActivity;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class TourismCircleHomegrideItemAdapter extends RecyclerView.Adapter<TourismCircleHomegrideItemAdapter.Holder> {
    private List<TourismCircleHomeAdapter.TourismCircleHomeGride> grideList;
    private Context context;

    /**
     * The list is stored as given, not copied, so later changes to it show up in bind and in
     * getItemCount.
     */
    public TourismCircleHomegrideItemAdapter(Context context, List<TourismCircleHomeAdapter.TourismCircleHomeGride> grideList) {
        this.grideList = grideList;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourism_circle_home_gride_item, parent, false);
        return new Holder(view);
    }

    /**
     * The click listener captures the bind-time position and reads grideList again when tapped, so
     * the entry opened is whatever sits at that index at click time. The listener is reset on
     * every bind, which replaces one left on a recycled holder.
     */
    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        GlideLoader.getInstance().get(grideList.get(position).picUrl, holder.iv_icon);
        holder.tv_desc.setText(grideList.get(position).title);
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ToursimSearchGoodListActivity.class)
                        .putExtra("type_id",grideList.get(position).id).putExtra("title",grideList.get(position).title)
                        .putExtra("search_title",""));
            }
        });
    }

    @Override
    public int getItemCount() {
        return grideList.size();
    }

    /**
     * The two child views are looked up once when the holder is created and reused on every later
     * bind.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView iv_icon;
        private TextView tv_desc;

        public Holder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }


}
