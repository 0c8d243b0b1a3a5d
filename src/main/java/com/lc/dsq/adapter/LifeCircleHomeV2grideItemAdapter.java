/*
 * Shows a grid of picture-and-title cells, one for each TourismCircleHomeGride in the list given
 * to the constructor, and tapping a cell's picture opens LiveCircleSearchValuev2Activity for that
 * entry. The adapter keeps the caller's list by reference, so its count and contents follow
 * whatever the caller puts in it. The caller must notify the adapter after changing that list.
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
import com.lc.dsq.activity.LiveCircleSearchValuev2Activity;
import com.lc.dsq.recycler.item.TourismCircleHomeGride;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class LifeCircleHomeV2grideItemAdapter extends RecyclerView.Adapter<LifeCircleHomeV2grideItemAdapter.Holder> {
    private List<TourismCircleHomeGride> grideList;
    private Context context;

    /**
     * The context is kept only to start the search activity when a picture is tapped.
     */
    public LifeCircleHomeV2grideItemAdapter(Context context, List<TourismCircleHomeGride> grideList) {
        this.grideList = grideList;
        this.context = context;
    }

    @Override
    public LifeCircleHomeV2grideItemAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.life_circle_home_gride_item, parent, false);
        return new LifeCircleHomeV2grideItemAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(LifeCircleHomeV2grideItemAdapter.Holder holder, final int position) {
        // Each bind looks the entry up again by position, so the grid always reflects the list's
        // current contents at that index.
        GlideLoader.getInstance().get(grideList.get(position).picUrl,holder.iv_icon);
        holder.tv_desc.setText(grideList.get(position).title);
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's linkUrl travels under the key class_id and its title under title,
                // and the position captured at bind time picks the entry.
                context.startActivity(new Intent(context, LiveCircleSearchValuev2Activity.class).putExtra("class_id",grideList.get(position).linkUrl).putExtra("title",grideList.get(position).title));
            }
        });
    }

    @Override
    public int getItemCount() {
        return grideList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private ImageView iv_icon;
        private TextView tv_desc;

        public Holder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_desc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
