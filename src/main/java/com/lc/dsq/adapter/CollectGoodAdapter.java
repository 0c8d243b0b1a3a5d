/*
 * Lists saved goods in a recycler whose rows switch between a browse mode and an edit mode, chosen
 * by the isEdit flag that AppCarAdapter passes to each bind. The constructor registers
 * CollectGoodItem with CollectGoodView, so each item of that class is drawn by that holder. In
 * edit mode a row tap flips the item's isDelete flag and then calls the adapter's accounting(). In
 * browse mode a tap opens the goods detail screen for the item's collect_id. The flag is kept on
 * the item, not on the row's views, so it outlasts scrolling and rebinding.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.view.CheckView;
import com.lc.dsq.view.LineTextview;
import com.lc.dsq.view.MoneyUtils;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

/**
 * 描述：收藏商品适配器
 */
public class CollectGoodAdapter extends AppCarAdapter {
    /**
     * Registration maps the item class to its view holder; items of any other class added here
     * have no holder from this adapter.
     */
    public CollectGoodAdapter(Context context) {
        super(context);
        addItemHolder(CollectGoodItem.class, CollectGoodView.class);
    }

    /**
     * Row data for one saved good. Each int status field counts as on only when it equals 1; any
     * other value, 0 included, counts as off.
     */
    public static class CollectGoodItem extends GoodItem implements Serializable {
        public String title;
        public String thumb_img;
        public String rebate_percentage;
        public String list_id;
        public String member_id;
        public String id;
        public String type_id;
        public String market_price;
        public int is_faddish;
        public int fan_status;
        public int quan_status;
        public int bang_status;
        public int ji_status;
        public int bi_status;
        public int zhi_status;
        public String promotion_y;
        public int rebate;
        public String sale_number;
        public String collect_id;

        /**
         * A ShopItem must be supplied, because declaring this constructor leaves the class without
         * a no-argument one.
         */
        public CollectGoodItem(ShopItem shopItem) {
            super(shopItem);
        }
    }

    /**
     * Holder for one saved-good row; each BoundView field is tied to the view with the given id
     * inside the layout named by resourceId.
     */
    public static class CollectGoodView extends GoodViewHolder<CollectGoodItem> {
        @BoundView(R.id.collect_good_check_layout)
        private View checkLayout;
        @BoundView(R.id.collect_good_check)
        private CheckView check;
        @BoundView(R.id.good_view_image)
        private ImageView img;
        @BoundView(R.id.good_view_title)
        private TextView good_view_title;
        @BoundView(R.id.good_view_price)
        private TextView good_view_price;
        @BoundView(R.id.original_price)
        private LineTextview original_price;
        @BoundView(R.id.good_view_sales)
        private TextView good_view_sales;
        @BoundView(R.id.iv_label_fan)
        private ImageView iv_label_fan;
        @BoundView(R.id.iv_label_dai)
        private ImageView iv_label_dai;
        @BoundView(R.id.iv_label_ji)
        private ImageView iv_label_ji;
        @BoundView(R.id.iv_label_bi)
        private ImageView iv_label_bi;
        @BoundView(R.id.iv_label_bang)
        private ImageView iv_label_bang;
        @BoundView(R.id.iv_label_zhi)
        private ImageView iv_label_zhi;
        @BoundView(R.id.promotion)
        private TextView promotion;
        @BoundView(R.id.good_promotion)
        private TextView discount;
        @BoundView(R.id.img_is_faddish)
        private ImageView is_faddish;

        public CollectGoodView(AppRecyclerAdapter appRecyclerAdapter, Context context, View view) {
            super(appRecyclerAdapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_collect_good_view;
        }

        /**
         * Runs on every bind, including when a recycled row is reused, so every view is set on
         * each pass rather than only when its value differs.
         */
        @Override
        public void load(Context context, AppCarAdapter appCarAdapter, CollectGoodItem collectGoodItem, boolean isEdit) {
            checkLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            GlideLoader.getInstance().get(object, collectGoodItem.thumb_img, img);
            good_view_title.setText(collectGoodItem.title);
            // The yuan sign is prefixed before MoneyUtils formats the text, so a price of "9.9" is
            // passed in as "¥9.9".
            good_view_price.setText(MoneyUtils.setMoneyAndSymbol("¥" + collectGoodItem.price));
            // String concatenation turns a null market_price into "¥null".
            original_price.setText("¥" + collectGoodItem.market_price);
            // Each of the six labels shows its coloured image when its status is exactly 1 and its
            // grey image otherwise; quan_status drives the dai label.
            if (1 == collectGoodItem.fan_status)
                iv_label_fan.setBackgroundResource(R.mipmap.goods_label_fan);
            else iv_label_fan.setBackgroundResource(R.mipmap.goods_label_fan_grey);
            if (1 == collectGoodItem.ji_status)
                iv_label_ji.setBackgroundResource(R.mipmap.goods_label_ji);
            else iv_label_ji.setBackgroundResource(R.mipmap.goods_label_ji_grey);
            if (1 == collectGoodItem.bi_status)
                iv_label_bi.setBackgroundResource(R.mipmap.goods_label_bi);
            else iv_label_bi.setBackgroundResource(R.mipmap.goods_label_bi_grey);
            if (1 == collectGoodItem.bang_status)
                iv_label_bang.setBackgroundResource(R.mipmap.goods_label_bang);
            else iv_label_bang.setBackgroundResource(R.mipmap.goods_label_bang_grey);
            if (1 == collectGoodItem.zhi_status)
                iv_label_zhi.setBackgroundResource(R.mipmap.goods_label_zhi);
            else iv_label_zhi.setBackgroundResource(R.mipmap.goods_label_zhi_grey);
            if (1 == collectGoodItem.quan_status)
                iv_label_dai.setBackgroundResource(R.mipmap.goods_label_dai);
            else iv_label_dai.setBackgroundResource(R.mipmap.goods_label_dai_grey);

            // Shown as "销量" followed by sale_number, e.g. "销量120".
            good_view_sales.setText("销量" + collectGoodItem.sale_number);
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // from item to item.
            if (collectGoodItem.is_faddish == 1) {
                is_faddish.setVisibility(View.VISIBLE);
            } else {
                is_faddish.setVisibility(View.INVISIBLE);
            }
            promotion.setText(collectGoodItem.promotion_y);
            // The discount tag keys off rebate, not rebate_percentage; only 0 hides it, and any
            // other value such as 5 or -1 shows it.
            if (collectGoodItem.rebate == 0) {
                discount.setVisibility(View.INVISIBLE);
            } else {
                discount.setVisibility(View.VISIBLE);
            }
            // A new click listener replaces the previous one on each bind, so a reused row never
            // keeps the other mode's handler.
            if (isEdit) {
                checkLayout.setVisibility(View.VISIBLE);
                // The check is reset from isDelete so that a reused row shows this item's state,
                // not the previous item's.
                check.setCheck(collectGoodItem.isDelete, false);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is stored on the item so it outlasts this row's views; this
                        // listener changes no view itself and leaves the rest to accounting().
                        collectGoodItem.isDelete = !collectGoodItem.isDelete;
                        appCarAdapter.accounting();
                    }
                });
            } else {
                checkLayout.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives an empty first argument, the collect_id
                        // rather than id, and the thumbnail URL.
                        NormalGoodDetailsActivity.StartActivity(context, "", collectGoodItem.collect_id, collectGoodItem.thumb_img);
                    }
                });
            }
        }
    }
}
