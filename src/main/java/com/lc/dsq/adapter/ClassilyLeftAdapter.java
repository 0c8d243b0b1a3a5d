/*
 * Drives a left-hand category list with a single selection. selectItem clears isSelect on every
 * item, marks the given one, then refreshes the list and reports the choice through
 * OnItemSeletcCallBack. Each row colours itself from its isSelect flag, and a tap routes back into
 * selectItem. The list is therefore redrawn from the flags rather than from per-row state.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.GoodsTypeLeftListGet;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilAsyHandler;

public class ClassilyLeftAdapter extends AppHolderAdapter<GoodsTypeLeftListGet.GoodsType, ClassilyLeftAdapter.ViewHolder> {

    /**
     * Called after every selection without a null check, so it must be supplied.
     */
    private OnItemSeletcCallBack onItemSeletcCallBack;

    public ClassilyLeftAdapter(Context context, OnItemSeletcCallBack onItemSeletcCallBack) {
        super(context);
        this.onItemSeletcCallBack = onItemSeletcCallBack;
    }

    /**
     * doHandler only updates the flags. The refresh and the callback run in doComplete, after the
     * flags are set. With items A (selected) and B, selectItem(B, x) leaves A false and B true,
     * redraws, then calls onItemClick(B, x).
     */
    public void selectItem(GoodsTypeLeftListGet.GoodsType mgoodsType, boolean isShow) {
        new UtilAsyHandler() {

            @Override
            protected Object doHandler() {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect = false;
                }
                // Set after the loop, because the loop also clears this item when it is in the
                // list.
                mgoodsType.isSelect = true;
                return null;
            }

            @Override
            protected void doComplete(Object arg0) {
                notifyDataSetChanged();
                onItemSeletcCallBack.onItemClick(mgoodsType, isShow);
            }
        };
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<GoodsTypeLeftListGet.GoodsType> {
        @BoundView(R.id.classily_left_layout)
        private View layout;
        @BoundView(R.id.classily_left_name)
        private TextView name;
        @BoundView(R.id.classily_left_select)
        private View select;

        private ClassilyLeftAdapter adapter;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
            // The cast lets the holder call selectItem, so it holds only when the holder is
            // created by a ClassilyLeftAdapter.
            this.adapter = (ClassilyLeftAdapter) adapter;
        }

        @Override
        protected void load(Context context, int i, View view, final GoodsTypeLeftListGet.GoodsType goodsType) {
            // Both branches set text colour, marker colour and background, so recycled rows never
            // keep a previous row's selected look.
            if (goodsType.isSelect) {
                name.setTextColor(context.getResources().getColor(R.color.e7));
                select.setBackgroundColor(context.getResources().getColor(R.color.e7));
                // The first row uses a drawable with only a bottom edge, and later rows use one
                // with top and bottom edges.
                layout.setBackgroundResource(i == 0 ? R.drawable.layer_white_solid_gray_bottom : R.drawable.layer_white_solid_gray_top_bottom);
            } else {
                name.setTextColor(context.getResources().getColor(R.color.s46));
                select.setBackgroundColor(context.getResources().getColor(R.color.eight0));
                layout.setBackgroundColor(context.getResources().getColor(R.color.eight0));
            }
            name.setText(goodsType.title);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectItem sets this item to true anyway, so tapping an already selected row
                    // keeps it selected and fires the callback again.
                    goodsType.isSelect = !goodsType.isSelect;
                    adapter.selectItem(goodsType, true);
                }
            });
        }

        @Override
        protected int resourceId() {
            return R.layout.item_classily_left;
        }
    }

    /**
     * Receives the chosen category and the isShow flag passed to selectItem; row taps always pass
     * true.
     */
    public interface OnItemSeletcCallBack {
        public void onItemClick(GoodsTypeLeftListGet.GoodsType goodsType, boolean isShow);
    }
}
