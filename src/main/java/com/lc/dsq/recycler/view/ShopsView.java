/*
 * Binds a row that holds up to two shops from item.list, each shown as a logo, a title, and a
 * tappable layout that opens that shop's details by member_id. Each slot is filled inside its own
 * try block. When the list has no entry for a slot, or the entry is not a ShopItem, that slot's
 * layout is made INVISIBLE so the row keeps its shape.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.recycler.item.ShopItem;
import com.lc.dsq.recycler.item.ShopsItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class ShopsView extends AppRecyclerAdapter.ViewHolder<ShopsItem> {

    @BoundView(R.id.shops_title_1)
    private TextView title1;
    @BoundView(R.id.shops_content_1)
    private TextView content1;
    @BoundView(R.id.shops_image_1)
    private ImageView image1;
    @BoundView(R.id.shops_layout_1)
    private View layout1;

    @BoundView(R.id.shops_title_2)
    private TextView title2;
    @BoundView(R.id.shops_content_2)
    private TextView content2;
    @BoundView(R.id.shops_image_2)
    private ImageView image2;
    @BoundView(R.id.shops_layout_2)
    private View layout2;

    public ShopsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, ShopsItem item) {
        try {
            // The explicit cast is needed to reach the ShopItem fields below; a ClassCastException
            // lands in the same catch as a missing entry.
            ShopItem shopItem= (ShopItem)item.list.get(0);
            GlideLoader.getInstance().get(object, shopItem.logo, image1);
            title1.setText(shopItem.title);

            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopDetailsActivity.StartActivity(context, shopItem.member_id);
                }
            });
            // Set after the content so that a layout hidden by an earlier bind of this recycled
            // holder shows again; any throw before this line skips it.
            layout1.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            layout1.setVisibility(View.INVISIBLE);
        }
        try {
            // Second slot: a one-entry list shows layout1 and hides layout2.
            ShopItem shopItem= (ShopItem) item.list.get(1);
            GlideLoader.getInstance().get(object, shopItem.logo, image2);
            title2.setText(shopItem.title);

            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopDetailsActivity.StartActivity(context, shopItem.member_id);
                }
            });
            layout2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            layout2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_shops_view;
    }
}
