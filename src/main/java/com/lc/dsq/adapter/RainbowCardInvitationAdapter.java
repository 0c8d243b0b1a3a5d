/*
 * Builds a recycler list that mixes two row kinds, PrizeItem and PromoteItem. The constructor maps
 * each item class to its holder, so the base AppRecyclerAdapter chooses the layout and binding
 * from the class of each item added.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class RainbowCardInvitationAdapter extends AppRecyclerAdapter {
    public RainbowCardInvitationAdapter(Object activity) {
        super(activity);
        addItemHolder(PrizeItem.class, PrizeView.class);
        addItemHolder(PromoteItem.class, PromoteView.class);
    }

    public static class PrizeView extends AppRecyclerAdapter.ViewHolder<PrizeItem> {

        public PrizeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        /**
         * Binds nothing, because PrizeItem carries no data; a prize row shows only what
         * item_rc_prize itself contains.
         */
        @Override
        public void load(int position, PrizeItem item) {

        }

        @Override
        public int resourceId() {
            return R.layout.item_rc_prize;
        }
    }

    public static class PrizeItem extends AppRecyclerAdapter.Item {
    }

    /**
     * Holds a single display string, set once at construction.
     */
    public static class PromoteItem extends AppRecyclerAdapter.Item {
        public String content;

        public PromoteItem(String content) {
            this.content = content;
        }
    }

    public static class PromoteView extends AppRecyclerAdapter.ViewHolder<PromoteItem> {
        @BoundView(R.id.tv_phone_number)
        private TextView tv_phone_number;

        public PromoteView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }


        @Override
        public void load(int position, PromoteItem item) {
            // Puts the content string into tv_phone_number as given, with no formatting.
            tv_phone_number.setText(item.content);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rc_promote;
        }
    }
}
