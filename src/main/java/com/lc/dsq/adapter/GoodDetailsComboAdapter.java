/*
 * Renders the horizontal strip inside a combo row of the product detail page: ComboGoodItem
 * entries show an image, a title and a price, and AddItem entries inflate a fixed layout with
 * nothing bound. ComboView in GoodDetailsAdapter creates this adapter with a horizontal layout
 * manager and feeds it each combo's item list.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class GoodDetailsComboAdapter extends AppRecyclerAdapter {

    public GoodDetailsComboAdapter(Context context) {
        super(context);
        addItemHolder(ComboGoodItem.class,ComboGoodView.class);
        addItemHolder(AddItem.class,AddView.class);
    }

    public static class ComboGoodItem extends Item{

        public String id;

        public String thumb_img;

        public String title;

        public String price;

        public String rebate_percentage;

    }

    public static class ComboGoodView extends ViewHolder<ComboGoodItem>{

        @BoundView(R.id.good_details_combo_good_image)
        private ImageView image;

        @BoundView(R.id.good_details_combo_good_title)
        private TextView title;

        @BoundView(R.id.good_details_combo_good_price)
        private TextView price;

        public ComboGoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, ComboGoodItem comboGoodItem) {
            GlideLoader.getInstance().get(object, comboGoodItem.thumb_img,image);
            title.setText(comboGoodItem.title);
            // The price is prefixed with the yuan sign, so "29.9" shows as "¥29.9"; id and
            // rebate_percentage are not displayed by this holder.
            price.setText("¥"+comboGoodItem.price);
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_combo_good;
        }
    }

    public static class AddItem extends Item{

    }

    public static class AddView extends ViewHolder<AddItem>{

        public AddView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        /**
         * There is no data to bind, because the layout is static.
         */
        @Override
        public void load(int position, AddItem addItem) {

        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_combo_add;
        }

    }

}
