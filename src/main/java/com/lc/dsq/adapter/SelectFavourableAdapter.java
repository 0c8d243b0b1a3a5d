/*
 * Lists discount filter options, one FavourableItem per row. Unlike the area and classification
 * adapters, the selected colour is fixed to R.color.yellow and cannot be set from outside. A tap
 * goes to the one OnItemClickCallBack with the bound position and item. isSelect is only read
 * here, so the callback owner must change it and refresh the list.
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
 * 筛选优惠
 */
public class SelectFavourableAdapter extends AppRecyclerAdapter {

    public SelectFavourableAdapter(Context context) {
        super(context);
        addItemHolder(FavourableItem.class, FavourableView.class);
    }

    public static class FavourableItem extends Item{

        public String id;
        public String title;
        /**
         * Read on every bind; changing it has no visible effect until the row is bound again.
         */
        public boolean isSelect = false;

    }


    public static class FavourableView extends AppRecyclerAdapter.ViewHolder<FavourableItem> {

        public FavourableView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_favourable;
        }

        @BoundView(R.id.ll_item)
        private RelativeLayout ll_item;
        @BoundView(R.id.tv_name)
        private TextView tv_name;

        /**
         * Both branches set the colour, so a recycled row never carries over a previous highlight.
         */
        @Override
        public void load(final int position, final FavourableItem item) {
            tv_name.setText(item.title);
            if(!item.isSelect){
                tv_name.setTextColor(context.getResources().getColor(R.color.s72));
            }else {
                tv_name.setTextColor(context.getResources().getColor(R.color.yellow));
            }
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With no callback set the tap is dropped. Otherwise the position captured at
                    // bind time is passed on.
                    if(((SelectFavourableAdapter)adapter).onItemClickCallBack != null){
                        ((SelectFavourableAdapter)adapter).onItemClickCallBack.onLeftItemClick(position,item);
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
        public void onLeftItemClick(int position, FavourableItem item);
    }

}
