/*
 * Shows MailDetailsAdapter.SecondFloor entries as rounded images sized from the screen width, and
 * a tap on one opens LifeCircleStoreActivity for that entry's linkUrl. Every bind recomputes the
 * image size and margins from the current screen width and the row position.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.utils.ScreenWidthHeightUtils;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class SecondFloorMailAdapter extends RecyclerView.Adapter<SecondFloorMailAdapter.ViewHolder> {
    private Context context;
    private List<MailDetailsAdapter.SecondFloor> secondFloorList;

    public SecondFloorMailAdapter(Context context, List<MailDetailsAdapter.SecondFloor> secondFloorList) {
        this.context = context;
        this.secondFloorList = secondFloorList;
    }

    @Override
    public SecondFloorMailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_second_floor_mail_child, parent, false);
        return new SecondFloorMailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder == null) return;

        // Unlike the search adapters, picUrl is loaded as given, with no base address added.
        GlideLoader.getInstance().get(secondFloorList.get(position).picUrl, holder.iv_second_floor_mail_child_bg);
        int screenWidth = ScreenWidthHeightUtils.getScreenWidth(context);
        // The cast works only if the image's parent in item_second_floor_mail_child is a
        // RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.iv_second_floor_mail_child_bg.getLayoutParams();
        // Sizes are fractions of the screen width. On a 1080 px screen the image is 496 px wide
        // (496.8 cut down) and 324 px high.
        lp.width = (int) (screenWidth * 0.46);
        lp.height = (int) (screenWidth * 0.3);
        // Even positions get no left margin and odd positions get a 10 px one, and every position
        // gets a 20 px top margin. These values are pixels, not dp.
        if (position % 2 == 0) {
            lp.setMargins(0, 20, 0, 0);
        } else {
            lp.setMargins(10, 20, 0, 0);
        }
        holder.iv_second_floor_mail_child_bg.setLayoutParams(lp);
        holder.iv_second_floor_mail_child_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Concatenation turns linkUrl into text, so the extra is always passed as a
                // String.
                context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", secondFloorList.get(position).linkUrl + ""));
            }
        });
    }

    @Override
    public int getItemCount() {
        return secondFloorList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iv_second_floor_mail_child_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_second_floor_mail_child_bg = (RoundImageView) itemView.findViewById(R.id.iv_second_floor_mail_child_bg);
        }
    }
}
