/*
 * Binds MailDetailsAdapter.FourFloor entries to a RecyclerView as picture-only cells, loading each
 * entry's picUrl into a RoundImageView. The list is held by reference and read on every count and
 * bind, so it must be non-null.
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

/**
 * 第四层推荐商品
 */
public class FourFloorMailAdapter extends RecyclerView.Adapter<FourFloorMailAdapter.ViewHolder> {

    private Context context;
    private List<MailDetailsAdapter.FourFloor> fourFloorList;

    public FourFloorMailAdapter(Context context, List<MailDetailsAdapter.FourFloor> fourFloorList) {
        this.context = context;
        this.fourFloorList = fourFloorList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the second-floor cell layout and its view id; no title is set for these cells.
        View view = LayoutInflater.from(context).inflate(R.layout.item_second_floor_mail_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Only picUrl is read from each entry, and position must be within the list's current
        // size.
        GlideLoader.getInstance().get(fourFloorList.get(position).picUrl, holder.iv_second_floor_mail_child_bg);

    }

    @Override
    public int getItemCount() {
        // Throws if the list is null; an empty list shows nothing.
        return fourFloorList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iv_second_floor_mail_child_bg;

        public ViewHolder(View itemView) {
            super(itemView);

            // Looked up once when the cell is created so each bind only loads the image.
            iv_second_floor_mail_child_bg = itemView.findViewById(R.id.iv_second_floor_mail_child_bg);

        }
    }
}
