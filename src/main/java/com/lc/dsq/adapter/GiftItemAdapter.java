/*
 * Binds each order gift to a row with its picture, its title and a check mark whose image follows
 * item.isSelect. The adapter never changes isSelect itself: both taps go out through OnClickGift
 * with the row position and item. The owner must update the flag and notify the adapter before the
 * check mark changes. With canSelect false the check mark is gone, so only the picture tap
 * remains.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.OrderGiftItem;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

/**
 * Gifts that come with an order. When canSelect is true (shipping) a gift can be picked with its
 * check mark; the picture opens the gift good either way. The owner handles both taps.
 */
public class GiftItemAdapter extends RecyclerView.Adapter<GiftItemAdapter.GiftHolder> {

    /**
     * Public so the owner can read and edit the items it is notified about; a null list shows no
     * rows.
     */
    public List<OrderGiftItem> list;
    private final Context context;
    private final boolean canSelect;
    /**
     * Optional; while it is unset, both taps do nothing.
     */
    private OnClickGift onClickGift;

    public GiftItemAdapter(List<OrderGiftItem> list, Context context, boolean canSelect) {
        this.list = list;
        this.context = context;
        this.canSelect = canSelect;
    }

    public void setOnClickGift(OnClickGift onClickGift) {
        this.onClickGift = onClickGift;
    }

    @Override
    public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GiftHolder holder, final int position) {
        // position is captured at bind time, so the listener gets the index from this row's latest
        // bind.
        final OrderGiftItem item = list.get(position);
        GlideLoader.getInstance().get(item.thumb_img, holder.iv_gift);
        holder.tv_gift_title.setText(item.title);
        holder.iv_gift_check.setVisibility(canSelect ? View.VISIBLE : View.GONE);
        // The checkbox image is set even when hidden, which keeps a recycled row in step with its
        // item.
        holder.iv_gift_check.setImageResource(item.isSelect ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        holder.iv_gift_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickGift != null) onClickGift.onClickGiftSelect(position, item);
            }
        });
        holder.iv_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickGift != null) onClickGift.onClickGiftIcon(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        final ImageView iv_gift, iv_gift_check;
        final TextView tv_gift_title;

        GiftHolder(View itemView) {
            super(itemView);
            iv_gift = (ImageView) itemView.findViewById(R.id.iv_gift);
            iv_gift_check = (ImageView) itemView.findViewById(R.id.iv_gift_check);
            tv_gift_title = (TextView) itemView.findViewById(R.id.tv_gift_title);
        }
    }

    public interface OnClickGift {
        void onClickGiftSelect(int position, OrderGiftItem item);

        void onClickGiftIcon(int position, OrderGiftItem item);
    }
}
