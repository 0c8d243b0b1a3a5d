/*
 * Binds one shop search-result row: the shop's title, its collect count with a suffix, its logo,
 * and up to three product thumbnails from item.list. Tapping the entry view opens the shop's
 * details by member_id, and tapping a thumbnail opens that product's details. Each thumbnail slot
 * is filled in its own try block, so a list with fewer than three entries hides only the missing
 * slots and the rest of the bind still completes.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.recycler.item.ShopItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class ShopView extends AppRecyclerAdapter.ViewHolder<ShopItem> {

    @BoundView(R.id.search_shop_title)
    private TextView title;
    @BoundView(R.id.search_shop_collect)
    private TextView collect;

    @BoundView(R.id.search_shop_into)
    private View into;

    @BoundView(R.id.search_shop_logo)
    private ImageView logo;
    @BoundView(R.id.search_shop_image_1)
    private ImageView image1;
    @BoundView(R.id.search_shop_image_2)
    private ImageView image2;
    @BoundView(R.id.search_shop_image_3)
    private ImageView image3;

    public ShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, ShopItem item) {
        title.setText(item.title);
        // The collect value is joined by string concatenation with a fixed suffix, so a value of
        // 12 is shown as "12人收藏".
        collect.setText(item.collect_number + "人收藏");

        // The listener captures the item from this bind, so it is set again on every load and
        // follows whatever item a recycled row now shows.
        into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailsActivity.StartActivity(context, item.member_id);
            }
        });

        GlideLoader.getInstance().get(object, item.logo, logo);

        // If item.list has no entry 0 or is null, the get call throws, the catch runs, and image1
        // becomes INVISIBLE and keeps its layout space. With a two-entry list, image1 and image2
        // are shown and image3 is hidden.
        try {
            GlideLoader.getInstance().get(object, item.list.get(0).thumb_img, image1);
            // Visibility is set back to VISIBLE on success because a recycled row may have been
            // hidden by an earlier, shorter list.
            image1.setVisibility(View.VISIBLE);
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes an empty string first, then the id and thumbnail of list entry 0.
                    NormalGoodDetailsActivity.StartActivity(context, "", item.list.get(0).id, item.list.get(0).thumb_img);
                }
            });
        } catch (Exception e) {
            image1.setVisibility(View.INVISIBLE);
        }
        try {
            GlideLoader.getInstance().get(object, item.list.get(1).thumb_img, image2);
            image2.setVisibility(View.VISIBLE);
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalGoodDetailsActivity.StartActivity(context, "", item.list.get(1).id, item.list.get(1).thumb_img);
                }
            });
        } catch (Exception e) {
            image2.setVisibility(View.INVISIBLE);
        }
        try {
            GlideLoader.getInstance().get(object, item.list.get(2).thumb_img, image3);
            image3.setVisibility(View.VISIBLE);
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalGoodDetailsActivity.StartActivity(context, "", item.list.get(2).id, item.list.get(2).thumb_img);
                }
            });
        } catch (Exception e) {
            image3.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int resourceId() {
        // Layout inflated for this holder; every BoundView id above must exist in it.
        return R.layout.item_search_shop;
    }
}
