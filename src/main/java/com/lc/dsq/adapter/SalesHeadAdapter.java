/*
 * Shows the flash-sale session tabs in a horizontal list, each tab a quarter of the screen wide,
 * with its time label and an ongoing or upcoming caption. Tapping a tab marks it as the only
 * selected entry in the shared list. It then redraws every tab so the highlight moves, and reports
 * the position and item to the listener set through setOnItemClickListener.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.SalesHeadItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.zcx.helper.activity.AppV4Activity;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class SalesHeadAdapter extends RecyclerView.Adapter<SalesHeadAdapter.SalesHeadView> {
    private List<SalesHeadItem> list;
    private Context context;

    public List<SalesHeadItem> getList() {
        return list;
    }

    public void setList(List<SalesHeadItem> list) {
        this.list = list;
    }

    public SalesHeadAdapter(List<SalesHeadItem> list, Context context) {
        this.list = list;
        this.context = context;
        // The context must be an AppV4Activity. The width is a quarter of the display, and because
        // field initializers run before the constructor body, this replaces the 200 default in
        // every constructed adapter.
        item_w = ((AppV4Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 4;
    }

    @Override
    public SalesHeadView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.heard_sales_item, parent, false);
        // Scales the inflated layout with the screen helper before the holder is built around it.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new SalesHeadView(this, context, view);
    }

    private int item_w = 200;

    @Override
    public void onBindViewHolder(SalesHeadView holder, final int pos) {
        final SalesHeadItem fItem = list.get(pos);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.hs_bg.getLayoutParams();
        // The width is reset only when it differs, so rebinding an already sized tab skips a
        // layout request.
        if (layoutParams.width != item_w) {
            layoutParams.width = item_w;
            holder.hs_bg.setLayoutParams(layoutParams);
        }
        holder.hs_time.setText(fItem.text);
        String text = "即将开始";
        // The caption is decided at bind time and changes only when the tab is bound again.
        if (DSQTimeUtils.isInFlashTime(fItem.start_time, fItem.end_time)) {
            text = "正在抢购";
        }
        holder.hs_info.setText(text);

        int textColor = context.getResources().getColor(R.color.s21);
        if (fItem.isSelect) {
            textColor = context.getResources().getColor(R.color.yellow);
        }
        holder.hs_time.setTextColor(textColor);
        holder.hs_info.setTextColor(textColor);

        holder.hs_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is exclusive: every entry but pos is cleared. pos is the position
                // captured when this tab was bound.
                for (int i = 0; i < list.size(); i++) {
                    boolean isSelect = i == pos;
                    list.get(i).isSelect = isSelect;
                }
                notifyDataSetChanged();

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(pos, fItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero tabs.
        return list != null ? list.size() : 0;
    }

    /**
     * A plain RecyclerView holder, so its constructor looks up its views with findViewById itself.
     */
    public static class SalesHeadView extends RecyclerView.ViewHolder {

        @BoundView(R.id.hs_bg)
        private View hs_bg;

        @BoundView(R.id.hs_time)
        private TextView hs_time;

        @BoundView(R.id.hs_info)
        private TextView hs_info;

        private Context context;
        private SalesHeadAdapter salesHeadAdapter;

        public SalesHeadView(SalesHeadAdapter salesHeadAdapter, Context context, View itemView) {
            super(itemView);
            this.salesHeadAdapter = salesHeadAdapter;
            this.context = context;
            hs_bg = itemView.findViewById(R.id.hs_bg);
            hs_time = (TextView) itemView.findViewById(R.id.hs_time);
            hs_info = (TextView) itemView.findViewById(R.id.hs_info);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Null until set. Taps still move the selection when no listener is present.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int pos, SalesHeadItem headItem);
    }
}
