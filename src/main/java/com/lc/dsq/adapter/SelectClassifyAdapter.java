/*
 * Lists classification filter choices, one ClassifyItem per row. Selected rows are drawn in the
 * adapter's selectColor and the rest in s72. A tap hands the bound position and item to the
 * registered OnItemClickCallBack. isSelect is only read here, so the listener must update the
 * items and refresh the list before the highlight moves.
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
 * 筛选分类
 */
public class SelectClassifyAdapter extends AppRecyclerAdapter {

    /**
     * selectColor is a colour resource id; a value of 0 or less makes selected rows use
     * R.color.yellow.
     */
    public SelectClassifyAdapter(Context context ,int selectColor) {
        super(context);
        this.selectColor = selectColor;
        addItemHolder(ClassifyItem.class, ClassifyView.class);
    }

    public int selectColor = 0;


    public static class ClassifyItem extends Item{

        public String id;
        public String title;
        public boolean isSelect = false;

    }


    public static class ClassifyView extends AppRecyclerAdapter.ViewHolder<ClassifyItem> {

        public ClassifyView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            // Shares this row layout with SelectLntelligentAdapter, so both bind the same ll_item
            // and tv_name ids.
            return R.layout.item_lntelligent;
        }

        @BoundView(R.id.ll_item)
        private RelativeLayout ll_item;
        @BoundView(R.id.tv_name)
        private TextView tv_name;

        @Override
        public void load(final int position, final ClassifyItem item) {
            tv_name.setText(item.title);
            // Both branches set the text colour, so a recycled row never keeps an earlier
            // highlight.
            if(!item.isSelect){
                tv_name.setTextColor(context.getResources().getColor(R.color.s72));
            }else {
                tv_name.setTextColor(context.getResources().getColor(((SelectClassifyAdapter)adapter).selectColor > 0 ? ((SelectClassifyAdapter)adapter).selectColor : R.color.yellow));
            }
            // A tap is ignored until setOnItemClickCallBack has supplied a listener. The position
            // reported is the one captured when the row was bound.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(((SelectClassifyAdapter)adapter).onItemClickCallBack != null){
                        ((SelectClassifyAdapter)adapter).onItemClickCallBack.onLeftItemClick(position,item);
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
        public void onLeftItemClick(int position, ClassifyItem item);
    }

}
