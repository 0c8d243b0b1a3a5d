/*
 * Binds a list of MailDetailsAdapter.FirstFloor entries to a plain RecyclerView, each cell showing
 * the entry's picture in a RoundImageView and its title. The list passed in is kept by reference
 * and read on every count and bind, so it must not be null and changes to it need a notify call on
 * the adapter.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

/**
 * 第一层推荐商品
 */
public class FirstFloorMailAdapter extends RecyclerView.Adapter<FirstFloorMailAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; the adapter never copies or changes it.
     */
    private List<MailDetailsAdapter.FirstFloor> firstFloorList;

    public FirstFloorMailAdapter(Context context, List<MailDetailsAdapter.FirstFloor> firstFloorList) {
        this.context = context;
        this.firstFloorList = firstFloorList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the cell gets the parent's layout
        // params while RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_first_floor_mail_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Position indexes firstFloorList directly, so it must be within the list's current size.
        GlideLoader.getInstance().get(firstFloorList.get(position).picUrl, holder.iv_first_floor_mail_child_bg);
        holder.tv_title.setText(firstFloorList.get(position).title);
    }

    @Override
    public int getItemCount() {
        // A null list throws here; an empty list gives no cells.
        return firstFloorList.size();
    }

    /**
     * Looks up both views once when the cell is created, so binding does not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iv_first_floor_mail_child_bg;
        TextView tv_title;
        public ViewHolder(View itemView) {
            super(itemView);

            iv_first_floor_mail_child_bg = itemView.findViewById(R.id.iv_first_floor_mail_child_bg);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
