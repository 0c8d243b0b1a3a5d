/*
 * Lists promotions, each with a title and up to three goods images. A tap on the title opens
 * `PromotionDetailsActivity`, with the whole item as an extra. A tap on an image opens the goods
 * details page for that good. Image slots without a matching good are made invisible.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.PromotionDetailsActivity;
import com.lc.dsq.recycler.item.GoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends AppRecyclerAdapter {

    public PromotionAdapter(Context context) {
        super(context);
        addItemHolder(PromotionItem.class, PromotionView.class);
    }

    /**
     * Implements `Serializable` so the item can be passed through `Intent.putExtra`. `list` starts
     * empty, so a promotion with no goods shows no images.
     */
    public static class PromotionItem extends AppRecyclerAdapter.Item implements Serializable {

        public String id;
        public String content;
        public String create_time;
        public String goods_id;
        public String title;
        public String picUrl;

        public List<GoodItem> list = new ArrayList<>();
    }

    public static class PromotionView extends ViewHolder<PromotionItem> {

        @BoundView(R.id.promotion_title)
        private TextView title;
        @BoundView(R.id.promotion_image_1)
        private ImageView image1;
        @BoundView(R.id.promotion_image_2)
        private ImageView image2;
        @BoundView(R.id.promotion_image_3)
        private ImageView image3;

        public PromotionView(AppRecyclerAdapter adapter, Context context, View rootView) {
            super(adapter, context, rootView);
        }

        @Override
        public void load(int position, final PromotionItem promotionItem) {
            title.setText(promotionItem.title);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the bound `promotionItem` instance under the `"PromotionItem"` key.
                    context.startActivity(new Intent(context, PromotionDetailsActivity.class).putExtra("PromotionItem", promotionItem));
                }
            });

            // Slot 1 shows `list.get(0)`. When the list is empty, `get` throws, the catch runs,
            // and the image becomes `INVISIBLE` while still keeping its space in the layout.
            try {
                final GoodItem goodItem = promotionItem.list.get(0);
                GlideLoader.getInstance().get(object, goodItem.thumb_img, image1);
                image1.setVisibility(View.VISIBLE);
                image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalGoodDetailsActivity.StartActivity(context, "", goodItem.id, goodItem.thumb_img);
                    }
                });
            } catch (Exception e) {

                image1.setVisibility(View.INVISIBLE);
            }

            // Slot 2 needs at least two goods. Example: with exactly one good, only slot 1 is
            // visible, and slots 2 and 3 fall into their catch blocks.
            try {
                final GoodItem goodItem = promotionItem.list.get(1);
                GlideLoader.getInstance().get(object, goodItem.thumb_img, image2);
                image2.setVisibility(View.VISIBLE);
                image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalGoodDetailsActivity.StartActivity(context, "", goodItem.id, goodItem.thumb_img);
                    }
                });
            } catch (Exception e) {

                image2.setVisibility(View.INVISIBLE);
            }

            // Slot 3 needs at least three goods. Any goods past the third are never shown.
            try {
                final GoodItem goodItem = promotionItem.list.get(2);
                GlideLoader.getInstance().get(object, goodItem.thumb_img, image3);
                image3.setVisibility(View.VISIBLE);
                image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalGoodDetailsActivity.StartActivity(context, "", goodItem.id, goodItem.thumb_img);
                    }
                });
            } catch (Exception e) {

                image3.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Each promotion row inflates this single layout.
         */
        @Override
        public int resourceId() {
            return R.layout.item_promotion;// 优惠促销Item布局
        }
    }
}
