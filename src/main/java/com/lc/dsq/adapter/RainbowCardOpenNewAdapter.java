/*
 * Lists rainbow-card renewal options from RainbowCardOpenNewBean and keeps one of them selected.
 * Binding picks a selected or unselected icon from each entry's select flag. Tapping the icon sets
 * the tapped entry to "1" and all others to "0", then notifies the adapter so every row redraws.
 * Row clicks and long clicks go to an OnRecyclerViewItemListener only if one was set before the
 * row was bound.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.bean.RainbowCardOpenNewBean;

import java.util.List;

public class RainbowCardOpenNewAdapter extends RecyclerView.Adapter<RainbowCardOpenNewAdapter.ViewHolder> {

    /**
     * Null until set; onBindViewHolder skips wiring the row listeners while it is null.
     */
    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;

    public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener mOnRecyclerViewItemListener) {
        this.mOnRecyclerViewItemListener = mOnRecyclerViewItemListener;
    }

    public interface OnRecyclerViewItemListener {
        void onItemClickListener(View v, int position);

        void onItemLongClickListener(View v, int position);
    }

    private Context mContext;
    private List<RainbowCardOpenNewBean.DataBean.RainbowCardListBean> list;
    private LayoutInflater inf;


    public RainbowCardOpenNewAdapter(Context context, List<RainbowCardOpenNewBean.DataBean.RainbowCardListBean> list) {
        this.mContext = context;
        this.list = list;
        inf = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RainbowCardOpenNewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inf.inflate(R.layout.item_rainbow_card_open_new_list, viewGroup, false);
        return new RainbowCardOpenNewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RainbowCardOpenNewAdapter.ViewHolder holder, final int position) {
        final RainbowCardOpenNewAdapter.ViewHolder viewHolder = holder;
        if (viewHolder == null) return;
        if (mOnRecyclerViewItemListener != null) {
            itemOnClick(viewHolder);
            itemOnLongClick(viewHolder);
        }
        // select must be non-null, and any value other than "0" counts as selected.
        if (list.get(position).getSelect().equals("0")) {
            viewHolder.iv_quickarrive_bg.setBackgroundResource(R.mipmap.quickarrive_unselect_icon);
        } else {
            viewHolder.iv_quickarrive_bg.setBackgroundResource(R.mipmap.quickarrive_select_icon);
        }
        viewHolder.iv_quickarrive_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every entry so only the tapped position holds "1"; entries 0, 1, 0 with a
                // tap on position 2 become 0, 0, 1, and the rebind from notifyDataSetChanged
                // redraws all icons from these flags.
                for (int i = 0; i < list.size(); i++) {

                    if (position == i) {
                        list.get(i).setSelect("1");
                        viewHolder.iv_quickarrive_bg.setBackgroundResource(R.mipmap.quickarrive_select_icon);
                    } else {
                        list.get(i).setSelect("0");
                        viewHolder.iv_quickarrive_bg.setBackgroundResource(R.mipmap.quickarrive_unselect_icon);
                    }
                    Log.e("点击了", position + "///" + list.get(i).getAmount() + "//" + list.get(i).getSelect());
                    notifyDataSetChanged();
                }
            }
        });
        // coupon is split on single spaces and the third piece becomes the description, so it
        // needs at least three parts or ss[2] throws ArrayIndexOutOfBoundsException. For "a b c"
        // the description is "c". A null coupon throws NullPointerException.
        String[] ss = list.get(position).getCoupon().split(" ");
        // A null or empty text falls back to a fixed label.
        if (list.get(position).getText() != null && !list.get(position).getText().isEmpty()) {
            viewHolder.tv_cut.setText(list.get(position).getText());
        } else {
            viewHolder.tv_cut.setText("京彩续费");
        }
        viewHolder.tv_desc.setText(ss[2]);
        // The amount string is shown unparsed, between a currency sign and a per-year suffix.
        viewHolder.tv_price.setText("¥" + list.get(position).getAmount() + "/年");
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, so size() is never called on a null list.
        if (list != null && list.size() > 0) return list.size();
        return 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_quickarrive_bg;
        TextView tv_cut;
        TextView tv_desc;
        TextView tv_price;
        TextView tv_pre_price;
        TextView tv_save;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_quickarrive_bg = (ImageView) itemView.findViewById(R.id.iv_quickarrive_bg);
            tv_cut = (TextView) itemView.findViewById(R.id.tv_cut);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_pre_price = (TextView) itemView.findViewById(R.id.tv_pre_price);
            tv_save = (TextView) itemView.findViewById(R.id.tv_save);
        }
    }

    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time, so the listener gets the
                // row's current layout position rather than the one from bind time.
                int position = holder.getLayoutPosition();
                Log.e("点击了", "点击了" + position);
                mOnRecyclerViewItemListener.onItemClickListener(holder.itemView, position);
            }
        });
    }

    private void itemOnLongClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getLayoutPosition();
                mOnRecyclerViewItemListener.onItemLongClickListener(holder.itemView, position);
                // Returns true to consume the long press, so no ordinary click fires after it.
                return true;
            }
        });
    }
}
