/*
 * Shows shops in a list that scrolls practically without end by reporting a huge item count and
 * wrapping each position onto the real data. Each row shows the shop icon, the picture of the
 * shop's first goods and the shop title. Both images load from relative paths joined to a fixed
 * host prefix. A click reports the real data index to the listener given through
 * setOnClickListener.
 */
package com.lc.dsq.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.NewColaGet;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class NewColaAdapter extends RecyclerView.Adapter<NewColaAdapter.ViewHolder> {

    private List<NewColaGet.ShopBean> data;

    public NewColaAdapter(List<NewColaGet.ShopBean> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newcola, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every lookup uses position % data.size() to map the very large virtual position onto the
        // real list. With 3 shops, position 7 shows shop 1.
        GlideLoader.getInstance().get( "http://www.mall.example/" + data.get(position % data.size()).picUrl, holder.iv_icon);

        // Each shop's goodsBeans must hold at least one entry, because get(0) throws on an empty
        // list.
        GlideLoader.getInstance().get("http://www.mall.example/" + data.get(position % data.size()).goodsBeans.get(0).picUrl, holder.iv_goods);

        holder.tv_name.setText(data.get(position % data.size()).title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the wrapped data index, not the adapter position. It must
                // be set before any row can be clicked.
                onClickListener.onClick(position % data.size());
            }
        });
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        // Any non-empty list reports Integer.MAX_VALUE rows so scrolling practically never ends.
        // An empty list reports 0, so no bind ever runs the modulo with a zero divisor.
        return data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final ImageView iv_icon;
        private final ImageView iv_goods;

        public ViewHolder(View inflate) {
            super(inflate);
            tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            iv_icon = (ImageView) inflate.findViewById(R.id.iv_icon);
            iv_goods = (ImageView) inflate.findViewById(R.id.iv_goods);
        }
    }
}
