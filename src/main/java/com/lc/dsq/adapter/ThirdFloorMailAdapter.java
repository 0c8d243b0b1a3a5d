/*
 * Lays out square store images, each sized from the screen width and loaded from its ThirdFloor
 * entry's picUrl. Left margins follow a cycle of three positions. Tapping an image opens
 * LifeCircleStoreActivity with the entry's linkUrl passed as the shop_id extra.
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

public class ThirdFloorMailAdapter extends RecyclerView.Adapter<ThirdFloorMailAdapter.ViewHolder> {
    private List<MailDetailsAdapter.ThirdFloor> thirdFloorList;
    private Context context;

    public ThirdFloorMailAdapter(Context context, List<MailDetailsAdapter.ThirdFloor> thirdFloorList) {
        this.context = context;
        this.thirdFloorList = thirdFloorList;
    }

    @Override
    public ThirdFloorMailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_third_floor_mail_child, parent, false);
        return new ThirdFloorMailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ThirdFloorMailAdapter.ViewHolder holder, final int position) {
        if (holder == null) return;

        GlideLoader.getInstance().get(thirdFloorList.get(position).picUrl, holder.iv_third_floor_mail_child_bg);

        // Each side is 29.5% of the screen width, truncated to an int. On a 1080px-wide screen
        // that is (int) 318.6, so a 318px square.
        int width = ScreenWidthHeightUtils.getScreenWidth(context);
        // The cast requires the image's parent in item_third_floor_mail_child to be a
        // RelativeLayout. Any other parent type throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_third_floor_mail_child_bg.getLayoutParams();
        layoutParams.width = (int) (width * 0.295);
        layoutParams.height = (int) (width * 0.295);

        // Positions 0, 3, 6 and so on start a group of three with no left margin. Positions 1, 2,
        // 4 and 5 get a left margin of 10. Every cell gets a top margin of 20. These values are
        // raw pixels, not dp.
        if (position % 3 == 0) {
            layoutParams.setMargins(0, 20, 0, 0);
        } else {
            layoutParams.setMargins(10, 20, 0, 0);
        }

        // Setting the params again is what makes the new size and margins take effect.
        holder.iv_third_floor_mail_child_bg.setLayoutParams(layoutParams);

        holder.iv_third_floor_mail_child_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns linkUrl into a String, so the extra is always a
                // string, and it is "null" when linkUrl is null.
                context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", thirdFloorList.get(position).linkUrl + ""));
            }
        });
    }

    @Override
    public int getItemCount() {
        return thirdFloorList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView iv_third_floor_mail_child_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_third_floor_mail_child_bg = itemView.findViewById(R.id.iv_third_floor_mail_child_bg);
        }
    }
}
