/*
 * Turns a list of activity places into an endlessly scrolling strip. The item count is
 * `Integer.MAX_VALUE`, and every adapter position is folded back onto the list with `i % size`.
 * Each row shows the place title, logo and goods picture. Taps are passed on to the listener
 * registered through `onclick(...)`, with the folded index.
 */
package com.lc.dsq.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.NewSnowBearPost;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class NewSnowBear3Adapter extends RecyclerView.Adapter<NewSnowBear3Adapter.ViewHolder> {
    /**
     * Held by reference, so changes the caller makes to this list show up on the next bind.
     */
    private List<NewSnowBearPost.ActivityPlaceBean> placeBeans;

    public NewSnowBear3Adapter(List<NewSnowBearPost.ActivityPlaceBean> placeBeans) {
        this.placeBeans = placeBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newcola, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // Every lookup uses the same modulo. Example: with 3 places, adapter position 7 maps to 7
        // % 3 = 1 and shows the second place.
        viewHolder.tv_name.setText(placeBeans.get(i % placeBeans.size()).title);
        GlideLoader.getInstance().get(placeBeans.get(i % placeBeans.size()).logo, viewHolder.iv_icon);
        GlideLoader.getInstance().get(placeBeans.get(i % placeBeans.size()).goods_picUrl, viewHolder.iv_goods);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the real list index, not the huge adapter position. Example:
                // with 3 places, position 7 is reported as 1.
                clickListener.onClick(v, i % placeBeans.size());
            }
        });
    }


    private setOnitemViewClickListener clickListener;

    /**
     * Stores the single tap receiver. A later call replaces the earlier one.
     */
    public void onclick(setOnitemViewClickListener click) {
        this.clickListener = click;
    }

    public interface setOnitemViewClickListener {
        void onClick(View v, int position);
    }

    @Override
    public int getItemCount() {

        return Integer.MAX_VALUE; //返回最大值，按数据长度取模实现循环滚动
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_icon;
        private final ImageView iv_goods;
        private final TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_goods = (ImageView) itemView.findViewById(R.id.iv_goods);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
