/*
 * Lists sort-order options for a filter, one LntelligentItem per row. Rows whose isSelect is true
 * are shown in R.color.yellow and the others in s72. A tap sends the bound position and item to
 * the registered OnItemClickCallBack. This adapter never changes isSelect, so the listener must
 * update the items and refresh the list.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * 筛选智能排序
 */
public class SelectLntelligentAdapter extends AppRecyclerAdapter {

    public SelectLntelligentAdapter(Context context) {
        super(context);
        addItemHolder(LntelligentItem.class, LntelligentView.class);
    }

    public static class LntelligentItem extends Item{

        public String id;
        public String title;
        public boolean isSelect = false;

    }


    public static class LntelligentView extends AppRecyclerAdapter.ViewHolder<LntelligentItem> {

        public LntelligentView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            // Uses the same row layout as SelectClassifyAdapter.
            return R.layout.item_lntelligent;
        }

        @BoundView(R.id.ll_item)
        private RelativeLayout ll_item;
        @BoundView(R.id.tv_name)
        private TextView tv_name;

        @Override
        public void load(final int position, final LntelligentItem item) {
            tv_name.setText(item.title);
            // The colour is set in both branches, so recycled rows do not keep an old highlight.
            if(!item.isSelect){
                tv_name.setTextColor(context.getResources().getColor(R.color.s72));
            }else {
                tv_name.setTextColor(context.getResources().getColor(R.color.yellow));
            }
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Without a callback the tap is dropped. The position passed on is the one
                    // captured when this row was bound.
                    if(((SelectLntelligentAdapter)adapter).onItemClickCallBack != null){
                        ((SelectLntelligentAdapter)adapter).onItemClickCallBack.onLeftItemClick(position,item);
                    }

                }
            });
        }
    }

    public OnItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        public void onLeftItemClick(int position, LntelligentItem item);
    }

}
