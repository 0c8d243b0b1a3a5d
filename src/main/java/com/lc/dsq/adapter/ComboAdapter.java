/*
 * Shows read-only rows of order goods for a combo: each OrderGoodItem is drawn by ComboView with
 * its image, title, quantity, price, percentage and attribute text. The bind ignores the edit flag
 * and sets no row click handler.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.dialog.GoodAttributeDialog;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilFormat;

public class ComboAdapter extends AppCarAdapter {
    public GoodAttributeDialog goodAttributeDialog;

    public ComboAdapter(Context context) {
        super(context);
        addItemHolder(OrderGoodItem.class, ComboView.class);
    }

    public static class ComboView extends GoodViewHolder<OrderGoodItem> {
        @BoundView(R.id.combo_image)
        private ImageView image;
        @BoundView(R.id.combo_name)
        private TextView name;
        @BoundView(R.id.combo_scale)
        private TextView scale;
        @BoundView(R.id.combo_number)
        private TextView number;
        @BoundView(R.id.combo_price)
        private TextView price;
        @BoundView(R.id.combo_attribute)
        private TextView attribute;
        @BoundView(R.id.combo_attribute_edit)
        private View attributeEdit;
        private ComboAdapter comboAdapter;

        public ComboView(AppRecyclerAdapter appRecyclerAdapter, Context context, View view) {
            super(appRecyclerAdapter, context, view);
            // The cast ties this holder to ComboAdapter; creating it from any other adapter class
            // throws ClassCastException.
            this.comboAdapter = (ComboAdapter) appRecyclerAdapter;
        }

        @Override
        public int resourceId() {
            return R.layout.item_combo;
        }

        @Override
        public void load(Context context, AppCarAdapter adapter, OrderGoodItem item, boolean pencil) {
            GlideLoader.getInstance().get(object, item.thumb_img, image);
            name.setText(item.title);
            number.setText("x" + item.number);
            // Float.valueOf throws for a null or non-numeric price, so price must hold a number
            // string such as "12.5".
            price.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(item.price)));
            scale.setText(item.rebate_percentage + "%");
            // Clearing the listener on each bind leaves the edit control without a click handler,
            // even on a reused row.
            attributeEdit.setOnClickListener(null);
            // The literal string "null" is treated like a missing value, so an attr of "null", ""
            // or null all show "商品属性：无".
            if (item.attr != null && !item.attr.equals("null") && !item.attr.equals("")) {
                attribute.setText("商品属性：" + item.attr);
            } else {
                attribute.setText("商品属性：无");
            }
        }
    }
}
