/*
 * Shows image URLs in a RecyclerView, one item_assess_img row per string, loading each one with
 * GlideLoader. The adapter keeps the caller's list reference, so changes to that list show up once
 * the caller notifies the adapter.
 */
package com.lc.dsq.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class AssessImgAdapter extends RecyclerView.Adapter<AssessImgAdapter.ViewHolder> {

    private List<String> list;

    public AssessImgAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assess_img, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position indexes the list directly, so getItemCount and the list size must stay in
        // step.
        GlideLoader.getInstance().get(list.get(position), holder.tv_img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row, so binding needs no findViewById call.
         */
        private final ImageView tv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_img = itemView.findViewById(R.id.tv_img);
        }
    }
}
