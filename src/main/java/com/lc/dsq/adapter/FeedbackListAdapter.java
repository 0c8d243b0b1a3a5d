/*
 * Shows a single-choice list of feedback titles: the selected title is drawn in the e7 colour and
 * the others in s99. Tapping a title clears isSelect on every item in the adapter's list, marks
 * the tapped one, then refreshes the whole list and passes the title to the FeedbackListItemClick
 * given to the constructor. Selection state lives on the items themselves, so the adapter's list
 * alone decides which title is highlighted.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilAsyHandler;

import java.io.Serializable;

public class FeedbackListAdapter extends AppRecyclerAdapter {

    /**
     * Optional listener; the holders reach it by casting their adapter back to
     * FeedbackListAdapter.
     */
    public FeedbackListItemClick feedbackListItemClick;

    public FeedbackListAdapter(Context context, FeedbackListItemClick feedbackListItemClick) {
        super(context);
        this.feedbackListItemClick = feedbackListItemClick;
        addItemHolder(FeedbackBeanItem.class, FeedbackBeanView.class);
    }

    public static class FeedbackBeanView extends ViewHolder<FeedbackBeanItem> {
        @BoundView(R.id.item_feedback_title)
        private ViewGroup title;

        public FeedbackBeanView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        /**
         * Treats the first child of the title container as the TextView, so the row layout must
         * put a TextView first; its colour is chosen from isSelect on every bind.
         */
        @Override
        public void load(int position, final FeedbackBeanItem promotionItem) {
            ((TextView) title.getChildAt(0)).setText(promotionItem.title);
            ((TextView) title.getChildAt(0)).setTextColor(promotionItem.isSelect ? context.getResources().getColor(R.color.e7) : context.getResources().getColor(R.color.s99));

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The flags are changed in doHandler and the redraw plus callback are placed
                    // in doComplete, so the refresh is issued after the new selection is set.
                    new UtilAsyHandler() {
                        @Override
                        protected Object doHandler() {
                            // Casts every list entry to FeedbackBeanItem, so the list must hold
                            // only that type. With three titles and the second tapped, all three
                            // become false, then the second becomes true, leaving exactly one
                            // selected.
                            for (int i = 0; i < adapter.getList().size(); i++) {
                                ((FeedbackBeanItem) adapter.getList().get(i)).isSelect = false;
                            }
                            promotionItem.isSelect = true;
                            return null;
                        }

                        @Override
                        protected void doComplete(Object result) {
                            adapter.notifyDataSetChanged();
                            // The null check lets the adapter be built without a listener;
                            // selection still changes and redraws.
                            if (((FeedbackListAdapter) adapter).feedbackListItemClick != null){
                                ((FeedbackListAdapter) adapter).feedbackListItemClick.onItemClick(promotionItem.title);
                            }
                        }
                    };

                }
            });

        }

        @Override
        public int resourceId() {
            return R.layout.item_feedback_list;
        }
    }

    public static class FeedbackBeanItem extends Item implements Serializable {
        public String title;
        public boolean isSelect;
    }

    /**
     * Receives the tapped item's title, not its position.
     */
    public interface FeedbackListItemClick{
        public void onItemClick(String value);
    }

}
