/*
 * Shows each invite picture in a plain ImageView created in code and sized from the screen width,
 * with no layout file.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zcx.helper.glide.GlideLoader;

import java.util.List;

/**
 * Horizontal row of invitation pictures on the home page.
 */
public class InvitesAdapter extends RecyclerView.Adapter<InvitesAdapter.ImageHolder> {

    private final List<HomeAdapter.InvitesItem.InviteItem> list;
    private final Context context;

    public InvitesAdapter(List<HomeAdapter.InvitesItem.InviteItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Width is the screen width divided by 2.5, with height at 0.6 of that; e.g. a 1080px
        // screen gives 432px wide and 259px tall.
        int width = (int) (parent.getResources().getDisplayMetrics().widthPixels / 2.5f);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, (int) (width * 0.6f));
        // These margins are raw pixels, not dp.
        params.setMargins(8, 0, 8, 0);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        final HomeAdapter.InvitesItem.InviteItem item = list.get(position);
        // The holder's itemView is the ImageView itself, so it is cast back to load the picture.
        GlideLoader.getInstance().get(item.picUrl, (ImageView) holder.itemView);

    }

    @Override
    public int getItemCount() {
        // A null list shows no pictures.
        return list == null ? 0 : list.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
