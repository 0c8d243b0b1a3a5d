/*
 * Shows mall logos from a list of Style1HomeAdapter.GotoShop entries as image tiles sized from the
 * screen width. Tapping a tile opens MallDetailsActivity, but only for the tile at position 0. The
 * list passed to the constructor is kept as is and read in every bind and count.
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
import com.lc.dsq.activity.MallDetailsActivity;
import com.lc.dsq.utils.ScreenWidthHeightUtils;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class HomeGotoMailAdapter extends RecyclerView.Adapter<HomeGotoMailAdapter.ViewHolder> {

    /**
     * Read on every bind and every count, so it must be non-null and must match what the
     * RecyclerView was last told about.
     */
    private List<Style1HomeAdapter.GotoShop> gotoShopList;
    private Context context;

    public HomeGotoMailAdapter(Context context, List<Style1HomeAdapter.GotoShop> list) {
        this.context=context;
        gotoShopList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_second_floor_mail_child, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        GlideLoader.getInstance().get(gotoShopList.get(position).logo,holder.iv_second_floor_mail_child_bg);
        // The tile size is worked out from the screen width on each bind. On a 1080-pixel-wide
        // screen it is (int)(1080*0.46) = 496 wide and (int)(1080*0.3) = 324 high.
        int screenWidth = ScreenWidthHeightUtils.getScreenWidth(context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_second_floor_mail_child_bg.getLayoutParams();
        layoutParams.width = (int) (screenWidth * 0.46);
        layoutParams.height = (int) (screenWidth * 0.3);
        // Even positions get only a 20-pixel top margin, and odd positions also get 10 pixels on
        // the left, which spaces out the two tiles in each pair.
        if (position % 2 == 0) {
            layoutParams.setMargins(0, 20, 0, 0);
        } else {
            layoutParams.setMargins(10, 20, 0, 0);
        }
        // Setting the params again is what applies the new size and margins to the image view.
        holder.iv_second_floor_mail_child_bg.setLayoutParams(layoutParams);
        holder.iv_second_floor_mail_child_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tile reacts to a tap, and it always opens the mall from entry 0.
                // Taps on every other tile do nothing.
                if (position == 0) {
                    context.startActivity(new Intent(context, MallDetailsActivity.class).putExtra("id",gotoShopList.get(0).id).putExtra("mallname",gotoShopList.get(0).mallname));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is the list size at the moment it is asked for, so changes to the list need a
        // notify call before the RecyclerView sees them.
        return gotoShopList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iv_second_floor_mail_child_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder and then reused on each bind.
            iv_second_floor_mail_child_bg = (RoundImageView) itemView.findViewById(R.id.iv_second_floor_mail_child_bg);
        }
    }
}
