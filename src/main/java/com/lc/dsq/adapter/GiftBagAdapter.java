/*
 * Draws each gift title as one line, pairing GiftBagItem with GiftBagView through the
 * AppRecyclerAdapter base.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * The gifts of a gift bag after payment, one line each.
 */
public class GiftBagAdapter extends AppRecyclerAdapter {

    public GiftBagAdapter(Context context) {
        super(context);
        addItemHolder(GiftBagItem.class, GiftBagView.class);
    }

    /**
     * Holds only the display text; callers build one per gift with its title.
     */
    public static class GiftBagItem extends AppRecyclerAdapter.Item {
        public String title;

        public GiftBagItem(String title) {
            this.title = title;
        }
    }

    public static class GiftBagView extends ViewHolder<GiftBagItem> {
        @BoundView(R.id.tv_gift)
        private TextView tv_gift;

        public GiftBagView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_gift_bag_title;
        }

        @Override
        public void load(int position, GiftBagItem item) {
            // The text is set on every bind, so a recycled row never keeps a previous gift's
            // title.
            tv_gift.setText(item.title);
        }
    }
}
