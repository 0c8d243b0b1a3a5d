/*
 * Draws one shop row in a "find shop" list: the shop logo, name, description, an optional type
 * tag, and up to four goods thumbnails. Tapping the logo opens the shop's details, and tapping a
 * thumbnail opens the detail page for that good. load fills the row, and setDate shows or hides
 * one thumbnail slot depending on whether it has an image URL.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 厂商item
 */
public class HomeFindShopItemAdapter extends AppRecyclerAdapter {


    public HomeFindShopItemAdapter(Context context) {
        super(context);
        // FindShopItemItem is the only registered item class, so every row uses FindShopItemView.
        addItemHolder(FindShopItemItem.class, FindShopItemView.class);
    }

    public static class FindShopItemView extends ViewHolder<FindShopItemItem> {

        @BoundView(isClick = true, value = R.id.item_findShop_iv_shopLogo)
        private ImageView shoplogo;

        @BoundView(R.id.item_findShop_tv_shopName)
        private TextView name;

        @BoundView(R.id.item_findShop_tv_type)
        private TextView shopType;

        @BoundView(R.id.item_findShop_tv_description)
        private TextView desripition;

        @BoundView(isClick = true, value = R.id.item_findShop_iv_good_image1)
        private ImageView image1;

        @BoundView(isClick = true, value = R.id.item_findShop_iv_good_image2)
        private ImageView image2;

        @BoundView(isClick = true, value = R.id.item_findShop_iv_good_image3)
        private ImageView image3;

        @BoundView(isClick = true, value = R.id.item_findShop_iv_good_image4)
        private ImageView image4;


        public FindShopItemView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_findshop;
        }

        @Override
        public void load(int position, FindShopItemItem rushItem) {
            // Logs the title together with the number of goods; an item whose list is empty logs a
            // count of 0.
            Log.e("load: ", rushItem.title + rushItem.list.size());
            GlideLoader.getInstance().get(object, rushItem.logo, shoplogo);
            // The listener captures this bind's item, so after the view is reused, a tap opens the
            // shop that is currently shown.
            shoplogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopDetailsActivity.StartActivity(context, rushItem.member_id);
                }
            });
            desripition.setText(rushItem.description);
            // The tag is shown only when type is exactly "1"; any other value hides it.
            shopType.setVisibility(rushItem.type.equals("1") ? View.VISIBLE : View.GONE);
            name.setText(rushItem.title);

            // Each slot is read in its own guard, so a list shorter than four hides the missing
            // slots. With two goods, image3 and image4 are hidden.
            try {
                setDate(rushItem.list.get(0).thumb_img, rushItem.list.get(0).id, image1);

            } catch (Exception e) {
                image1.setVisibility(View.GONE);

            }

            try {
                setDate(rushItem.list.get(1).thumb_img, rushItem.list.get(1).id, image2);

            } catch (Exception e) {
                image2.setVisibility(View.GONE);

            }

            try {
                setDate(rushItem.list.get(2).thumb_img, rushItem.list.get(2).id, image3);

            } catch (Exception e) {
                image3.setVisibility(View.GONE);

            }
            try {
                setDate(rushItem.list.get(3).thumb_img, rushItem.list.get(3).id, image4);

            } catch (Exception e) {
                image4.setVisibility(View.GONE);

            }
        }


        /**
         * An empty or null imgUrl hides the slot. Otherwise the slot is shown again, which undoes
         * a hide left over from an earlier bind, the image is loaded, and a tap opens the good
         * with id shopId. Any exception thrown inside is swallowed and the slot keeps its current
         * state.
         */
        public void setDate(String imgUrl, String shopId, ImageView view) {
            try {
                if (TextUtils.isEmpty(imgUrl)) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().get(object, imgUrl, view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first argument is passed as an empty string, the good's id goes
                            // in the third place, and the thumbnail URL is passed along as well.
                            NormalGoodDetailsActivity.StartActivity(context, "", shopId, imgUrl);
                        }
                    });
                }
            } catch (Exception e) {

            }
        }
    }

    public static class FindShopItemItem extends Item {
        public String logo;
        public String title;
        public String member_id;
        public String description;
        public String type;
        /**
         * Only the first four entries are displayed; any entries after index 3 are not read.
         */
        public List<HomeFindShopBean> list = new ArrayList<>();

        public static class HomeFindShopBean {

            /**
             * Passed to setDate as the good's id and sent on to NormalGoodDetailsActivity.
             */
            public String id;
            public String member_id;
            public String thumb_img;
        }
    }


}
