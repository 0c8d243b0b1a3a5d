/*
 * Shows browsing history as a car-style list of date header rows and the goods viewed under each
 * date. Each GoodItem is built with the ShopItem it belongs to. In normal mode, tapping a good
 * opens its detail page. When the base adapter binds with showDelete true, each good shows a check
 * box instead, and a tap flips the good's isDelete flag and calls accounting() on the adapter. A
 * subsidy line appears only for goods with a nonzero rebate and nonzero subsidy values.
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

public class BrowsingHistoryAdapter extends AppCarAdapter {

    public BrowsingHistoryAdapter(Context context) {
        super(context);

        addItemHolder(DateItem.class, DateView.class);
        addItemHolder(GoodItem.class, GoodView.class);

    }

    public static class DateView extends AppCarAdapter.ShopViewHolder<DateItem> {

        @BoundView(R.id.browsing_history_date)
        private TextView date;

        public DateView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(Context context, AppCarAdapter adapter, DateItem dateItem, boolean showDelete) {

            date.setText(dateItem.date);

        }

        @Override
        public int resourceId() {
            return R.layout.item_browsing_history_date;
        }
    }

    public static class DateItem extends AppCarAdapter.ShopItem {

        public String date;

    }

    public static class GoodView extends AppCarAdapter.GoodViewHolder<GoodItem> {


        @BoundView(R.id.good_view_image)
        private ImageView good_view_image;
        @BoundView(R.id.good_view_title)
        private TextView title;
        @BoundView(R.id.good_promotion)
        private TextView discounts;
        @BoundView(R.id.good_view_price)
        private TextView price;
        @BoundView(R.id.img_is_faddish)
        private ImageView isFaddish;
        @BoundView(R.id.promotion)
        private TextView promotion;
        @BoundView(R.id.good_view_sales)
        private TextView good_view_sales;
        @BoundView(R.id.original_price)
        private LineTextview original_price;
        @BoundView(R.id.huimin)
        private TextView huimin;

        @BoundView(R.id.browsing_history_good_check)
        private CheckView check;
        @BoundView(R.id.browsing_history_good_check_layout)
        private View checkLayout;

        public GoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final Context context, final AppCarAdapter appCarAdapter, final GoodItem goodItem, boolean showDelete) {

            // Unlike the brand adapters, thumb_img is passed to the loader exactly as received,
            // with no base address added.
            GlideLoader.getInstance().get(goodItem.thumb_img, good_view_image);
            title.setText(goodItem.title);
            // The yen sign is prepended before MoneyUtils formats the string.
            price.setText(MoneyUtils.setMoneyAndSymbol("¥" + goodItem.price));
            if (goodItem.is_faddish == 1) {
                isFaddish.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout, so the row
                // does not shift between goods.
                isFaddish.setVisibility(View.INVISIBLE);
            }
            promotion.setText(goodItem.promotion_y);
            good_view_sales.setText("销量" + goodItem.sale_number);
            original_price.setText("¥" + goodItem.market_price);

            // Example: rebate 1, subtraction "5" and save_money "2.5" show "补贴5积分，最多为您节省2.5元". A
            // rebate of 0, or either value equal to the exact string "0", hides the line but keeps
            // its space.
            if (goodItem.rebate == 0) {
                huimin.setVisibility(View.INVISIBLE);
            } else if (!goodItem.subtraction.equals("0") && !goodItem.save_money.equals("0")) {
                huimin.setVisibility(View.VISIBLE);
                huimin.setText("补贴" + goodItem.subtraction + "积分，最多为您节省" + goodItem.save_money + "元");
            } else {
                huimin.setVisibility(View.INVISIBLE);
            }



            // The click listener is replaced on every bind, so switching between delete mode and
            // normal mode takes effect on the next bind of each row.
            if (showDelete) {
                checkLayout.setVisibility(View.VISIBLE);
                check.setCheck(goodItem.isDelete,false);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The check view is set from isDelete only in load, so this toggle reaches
                        // the screen when the row is bound again.
                        goodItem.isDelete = !goodItem.isDelete;
                        appCarAdapter.accounting();

                    }
                });

            } else {
                checkLayout.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The detail page is keyed by goods_id, the product, with an empty first
                        // argument and the thumbnail passed along.
                        NormalGoodDetailsActivity.StartActivity(context, "", goodItem.goods_id, goodItem.thumb_img);
                    }
                });
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_browsing_history_good;
        }
    }

    /**
     * Each good must be created with the ShopItem, here a DateItem, that it is grouped under.
     * GoodView compares subtraction and save_money as strings, and shows sale_number after "销量".
     */
    public static class GoodItem extends AppCarAdapter.GoodItem {

        public String subtraction;//补贴现金
        public String promotion_y;
        public int sale_number;//销量
        public String market_price;
        public String goods_id;
        public String id;
        public String member_id;
        public String price;
        public String thumb_img;
        public String title;
        public int is_faddish;
        public int rebate;

        public String rebate_percentage;//返利积分点
        public String save_money;

        public GoodItem(ShopItem shopItem) {
            super(shopItem);
        }
    }

}
