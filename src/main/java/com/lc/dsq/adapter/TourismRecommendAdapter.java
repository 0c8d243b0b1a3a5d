/*
 * Shows recommended tourism goods as one kind of list card. Each card shows the image, title,
 * summary and price. Tapping anywhere on the card opens the normal goods detail screen for that
 * item.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class TourismRecommendAdapter extends AppRecyclerAdapter {
    public TourismRecommendAdapter(Context context) {
        super(context);
        addItemHolder(TourismRecommendItem.class, TourismRecommendView.class);
    }

    /**
     * Has only the default constructor, so whoever creates the item sets these public fields
     * directly before adding it to the adapter.
     */
    public static class TourismRecommendItem extends AppRecyclerAdapter.Item {
        public String id;
        public String picUrl;
        public String title;
        public String price;
        public String market_price;
        public String promotion_y;
//        数据字段说明
//        title	商品名称
//        promotion_y	商品简介
//        picUrl	商品列表图
//        id	商品id
//        price	商品价格
//        market_price	市场价格
    }

    public static class TourismRecommendView extends AppRecyclerAdapter.ViewHolder<TourismRecommendItem> {

        @BoundView(R.id.iv_icon)
        private ImageView iv_icon;
        @BoundView(R.id.tv_name)
        private TextView tv_name;
        @BoundView(R.id.tv_info)
        private TextView tv_info;
        @BoundView(R.id.tv_jiage)
        private TextView tv_jiage;
        @BoundView(R.id.item_layout)
        private LinearLayout item_layout;

        public TourismRecommendView(AppRecyclerAdapter recyclerAdapter, Context act, View itemView) {
            super(recyclerAdapter, act, itemView);
        }

        /**
         * The image is loaded with the holder's inherited object passed along with the URL. The
         * three text views take the title, promotion_y summary and price exactly as stored, with
         * nothing added.
         */
        @Override
        public void load(int position, TourismRecommendItem item) {
            GlideLoader.getInstance().get(object,item.picUrl, iv_icon);
            tv_name.setText(item.title);
            tv_info.setText(item.promotion_y);
            tv_jiage.setText(item.price);
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is turned into text by concatenation, so a null id becomes the text
                    // "null". An empty string goes as the second argument and the image URL as the
                    // last.
                    NormalGoodDetailsActivity.StartActivity(context,"",""+item.id,item.picUrl);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_tourism_recommend;
        }
    }
}
