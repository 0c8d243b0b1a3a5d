/*
 * Shows a list of promotional images, one RoundImageView per MailDetailsAdapter.Special entry,
 * each loaded from the entry's picUrl through GlideLoader. Tapping an image passes the context and
 * the entry's skip_type and linkUrl to DsqAdapterUtil.onClickBanner. The list is kept by reference
 * from the constructor, so its size sets the row count.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lc.dsq.R;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class SpecialMailDetailAdapter extends RecyclerView.Adapter<SpecialMailDetailAdapter.ViewHolder> {
    private List<MailDetailsAdapter.Special> specialsList;
    private Context context;
    private LayoutInflater inflater;

    public SpecialMailDetailAdapter(Context context, List<MailDetailsAdapter.Special> specialsList) {
        this.context = context;
        this.specialsList = specialsList;
    }

    @Override
    public SpecialMailDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // from is a static method of LayoutInflater, so this call is resolved by type and uses
        // context, whatever the inflater field holds.
        View view = inflater.from(context).inflate(R.layout.item_special_maildetail, parent, false);
        return new SpecialMailDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SpecialMailDetailAdapter.ViewHolder holder, final int position) {
        // Returns without binding if no holder is passed.
        if (holder == null) return;
        // Only the image is bound. The row has no text, so picUrl alone decides what is shown.
        GlideLoader.getInstance().get(specialsList.get(position).picUrl,holder.riv_special_maildetail);
        holder.riv_special_maildetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up at tap time using the position captured at bind, so the
                // list must still hold that index when the image is tapped.
                DsqAdapterUtil.onClickBanner(context,specialsList.get(position).skip_type,specialsList.get(position).linkUrl);
            }
        });
    }

    @Override
    public int getItemCount() {
        return specialsList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView riv_special_maildetail;

        public ViewHolder(View itemView) {
            super(itemView);
            riv_special_maildetail = itemView.findViewById(R.id.riv_special_maildetail);
        }
    }

}
