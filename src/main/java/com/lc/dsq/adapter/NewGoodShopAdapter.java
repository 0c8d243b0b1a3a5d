/*
 * Renders goods cards in a holder-based list adapter built from a list of GoodItem. Each card
 * shows an image, title, sales count and price. Tapping a card opens the goods detail screen with
 * the item's id and thumbnail.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.view.MoneyUtils;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class NewGoodShopAdapter extends AppHolderAdapter<GoodItem, NewGoodShopAdapter.ViewHolder> {

    public NewGoodShopAdapter(Context context, List<GoodItem> objects) {
        super(context, objects);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<GoodItem> {
        @BoundView(value = R.id.new_good_ship_item, isClick = true)
        private LinearLayout bg;
        @BoundView(R.id.new_good_ship_item_iv)
        private ImageView image;
        @BoundView(R.id.new_good_ship_item_title)
        private TextView title;
        @BoundView(R.id.new_good_ship_item_sales_number)
        private TextView sales_number;
        @BoundView(R.id.new_good_ship_item_price)
        private TextView price;


        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(final Context context, int position, View itemView, final GoodItem item) {
            GlideLoader.getInstance().get(object, item.thumb_img, image);

            // A new listener is set on each bind and captures this card's item, so a recycled view
            // opens the goods it currently shows.
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty string goes in as the first argument, followed by the item id and
                    // the thumbnail path.
                    NormalGoodDetailsActivity.StartActivity(context, "", item.id, item.thumb_img);
                }
            });
            title.setText(item.title);
            // The sales count is set exactly as received, with no label or formatting.
            sales_number.setText(item.sale_number);
            // "¥" is prepended before the text reaches MoneyUtils.setMoneyAndSymbol, so a price of
            // "9.9" arrives as "¥9.9".
            price.setText(MoneyUtils.setMoneyAndSymbol("¥" + item.price));
        }

        @Override
        public int resourceId() {
            return R.layout.item_new_good_view;
        }
    }
}
