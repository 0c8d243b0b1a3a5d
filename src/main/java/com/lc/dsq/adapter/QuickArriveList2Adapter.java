/*
 * Renders quick-arrive price options from QuickArriveBean.DataBean and lets the user pick one by
 * tapping its background image. Each bind reads the item's select flag to choose the selected or
 * unselected icon. A tap rewrites every item's flag so only the tapped one is "1", then notifies
 * the adapter so every row rebinds from those flags. Whole-row clicks and long clicks go to an
 * OnRecyclerViewItemListener, wired only if one was set before binding.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.bean.QuickArriveBean;
import com.lc.dsq.view.MoneyUtils;

import java.util.List;

public class QuickArriveList2Adapter extends RecyclerView.Adapter<QuickArriveList2Adapter.ViewHolder> {

    /**
     * Stays null until setOnRecyclerViewItemListener is called; onBindViewHolder checks it before
     * attaching row listeners, so a listener set later reaches only rows bound afterwards.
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
    private List<QuickArriveBean.DataBean> list;
    private LayoutInflater inf;


    public QuickArriveList2Adapter(Context context, List<QuickArriveBean.DataBean> list) {
        this.mContext = context;
        this.list = list;
        inf = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inf.inflate(R.layout.item_quickarrive_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ViewHolder viewHolder = holder;
        if (viewHolder == null) return;
        if (mOnRecyclerViewItemListener != null) {
            itemOnClick(viewHolder);
            itemOnLongClick(viewHolder);
        }
        // Any select value other than "0" shows the selected icon; a null select throws
        // NullPointerException.
        if (list.get(position).getSelect().equals("0")) {
            viewHolder.iv_quickarrive_bg.setBackgroundResource(R.mipmap.quickarrive_unselect_icon);
        } else {
            viewHolder.iv_quickarrive_bg.setBackgroundResource(R.mipmap.quickarrive_select_icon);
        }
        viewHolder.iv_quickarrive_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the whole list so only the tapped position gets "1" and every other item
                // "0". For three items and a tap on position 1, the flags become 0, 1, 0. The
                // rebind from notifyDataSetChanged then redraws each row's icon from its flag.
                for (int i = 0; i < list.size(); i++) {

                    if (position == i) {
                        list.get(i).setSelect("1");
                        viewHolder.iv_quickarrive_bg.setBackgroundResource(R.mipmap.quickarrive_select_icon);
                    } else {
                        list.get(i).setSelect("0");
                        viewHolder.iv_quickarrive_bg.setBackgroundResource(R.mipmap.quickarrive_unselect_icon);
                    }
                    Log.e("点击了", position + "///" + list.get(i).getPrice() + "//" + list.get(i).getSelect());
                    notifyDataSetChanged();
                }
            }
        });
        viewHolder.tv_cut.setText(list.get(position).getCut());
        viewHolder.tv_desc.setText(list.get(position).getDesc());
        viewHolder.tv_price.setText(list.get(position).getPrice());
        viewHolder.tv_pre_price.setText(list.get(position).getPre_price());
        // ORs in the strike-through flag so the previous price is crossed out while the view's
        // other paint flags are kept.
        viewHolder.tv_pre_price.getPaint().setFlags(viewHolder.tv_pre_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Savings is pre_price minus price, both parsed with Double.valueOf; for pre_price "99.00"
        // and price "69.00", 30.0 goes to MoneyUtils.keepTwoDecimals behind a fixed prefix. A null
        // or non-numeric price throws here.
        viewHolder.tv_save.setText("立省" + MoneyUtils.keepTwoDecimals(Double.valueOf(Double.valueOf(list.get(position).getPre_price()) - Double.valueOf(list.get(position).getPrice()))));
    }

    @Override
    public int getItemCount() {
        // Returns zero for both a null list and an empty one, so a null list never reaches size().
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
                // The position is read from the holder at click time rather than taken from bind
                // time, so the callback gets the row's current layout position.
                int position = holder.getLayoutPosition();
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
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }
}
