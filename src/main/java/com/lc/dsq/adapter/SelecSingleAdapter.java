/*
 * Shows SingleItem titles as a selectable list, colours selected items differently and reports
 * each tap, with its position and item, to an optional OnItemClickCallBack. Nothing here changes
 * isSelect, so the callback's owner must update the items and rebind the rows before the colours
 * change.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class SelecSingleAdapter extends AppRecyclerAdapter {


    public SelecSingleAdapter(Context context) {
        super(context);
        addItemHolder(SingleItem.class,SingleView.class);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Public and may be null; taps do nothing until a callback is set.
     */
    public OnItemClickCallBack onItemClickCallBack;
    public interface OnItemClickCallBack{
        void onItemClick(int position,SingleItem item);
    }

    public static class SingleView extends ViewHolder<SingleItem>{
        @BoundView(R.id.tv_title)
        private TextView tv_title;

        @BoundView(R.id.ll_item)
        private RelativeLayout ll_item;
        public SingleView(AppRecyclerAdapter adapter, Context context, View v) {
            super(adapter, context, v);
        }

        @Override
        public void load(int position, SingleItem item) {
            tv_title.setText(item.title);
            // The colour is set in both branches, so a recycled row never keeps the previous
            // item's colour.
            if(!item.isSelect){
                tv_title.setTextColor(context.getResources().getColor(R.color.s72));
            }else{
                tv_title.setTextColor(context.getResources().getColor(R.color.yellow));
            }
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's adapter is cast to SelecSingleAdapter, so SingleView works only
                    // when this adapter registers it. The callback is read at tap time, so setting
                    // it after binding still takes effect.
                    if(((SelecSingleAdapter)adapter).onItemClickCallBack!=null){
                        ((SelecSingleAdapter)adapter).onItemClickCallBack.onItemClick(position,item);
                    }
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_single;
        }
    }


    public static class SingleItem extends Item implements Serializable {
        public String id;
        public String title;
        public boolean isSelect=false;
    }
}
