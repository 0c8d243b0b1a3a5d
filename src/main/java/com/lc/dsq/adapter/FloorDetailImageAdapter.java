/*
 * Fills the image grid inside each FloorDetailAdapter row, one RoundImageView per URL string in
 * the list it is given. A null list is reported as zero items instead of failing.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lc.dsq.R;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class FloorDetailImageAdapter extends RecyclerView.Adapter<FloorDetailImageAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference and may be null; getItemCount is the only place that checks it.
     */
    private List<String> imagesList;

    public FloorDetailImageAdapter(Context context, List<String> imagesList) {
        this.context = context;
        this.imagesList = imagesList;
    }

    @Override
    public FloorDetailImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_floor_detail_recycle, parent, false);
        return new FloorDetailImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FloorDetailImageAdapter.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Each entry is used as the full image URL with nothing added in front.
        GlideLoader.getInstance().get(imagesList.get(position), holder.riv_floor_list_image);

    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero cells, so onBindViewHolder is not called and never
        // indexes a null list.
        if (imagesList!=null && imagesList.size()>0){
            return imagesList.size();
        }
        return 0;
    }

    //图片项的ViewHolder，用于缓存控件
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView riv_floor_list_image;

        public ViewHolder(View itemView) {
            super(itemView);

            // Looked up once per created cell; binding only reuses this reference.
            riv_floor_list_image = itemView.findViewById(R.id.riv_floor_list_image);

        }
    }
}
