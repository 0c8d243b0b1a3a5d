/*
 * Feeds a shop-discovery list that mixes ClassilyTabItem rows with FindShopItem rows, each shop
 * row showing a name, a logo and up to three goods previews. A shop's go button opens
 * LifeCircleStoreActivity when shenghuo is 1 and ShopDetailsActivity otherwise, both keyed by
 * member_id turned into a string. Each goods preview opens NormalGoodDetailsActivity with that
 * good's price, id and picture. BannerItem and BannerView describe a banner cell whose tap is
 * routed by skip_type.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.HelpCenterWebActivity;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.recycler.view.ClassilyTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class FindShopAdapter extends AppRecyclerAdapter {


    public FindShopAdapter(Context context) {
        super(context);
        // Registration pairs each item class with its holder, so the list may interleave tab items
        // and shop items in any order.
        addItemHolder(ClassilyTabItem.class, ClassilyTabView.class);//切换的标题部分
        addItemHolder(FindShopItem.class, FindShopView.class);
    }

    public static class FindShopItem extends Item {

        public String title;
        public int member_id;
        /**
         * 1 marks a shop opened through LifeCircleStoreActivity; any other value, including the
         * default 0, goes to ShopDetailsActivity.
         */
        public int shenghuo = 0;
        public String banner;                //banner图地址
        public String logo;                  //头像地址
        /**
         * Starts as an empty list; only the first three entries are ever shown.
         */
        public List<FindShopGoodsItem> goods = new ArrayList<>();//商品
        public String left_img;
        public String left_id;
        public String right_img_one;
        public String right_one_id;
        public String right_img_two;
        public String right_two_id;
    }

    /**
     * One goods preview; price is kept as text and shown as received.
     */
    public static class FindShopGoodsItem extends Item {

        public String id;
        public String picUrl;
        public String price;
    }

    public static class FindShopView extends ViewHolder<FindShopItem> {
        @BoundView(R.id.shop_name)
        private TextView shop_name;
        @BoundView(R.id.go_shop)
        private ImageView go_shop;
        @BoundView(R.id.logo)
        private ImageView logo;
        @BoundView(R.id.iv_logo_01)
        private ImageView iv_logo_01;
        @BoundView(R.id.iv_logo_02)
        private ImageView iv_logo_02;
        @BoundView(R.id.iv_logo_03)
        private ImageView iv_logo_03;
        @BoundView(R.id.tv_price_01)
        private TextView tv_price_01;
        @BoundView(R.id.tv_price_02)
        private TextView tv_price_02;
        @BoundView(R.id.tv_price_03)
        private TextView tv_price_03;
        @BoundView(R.id.rl_item_01)
        private RelativeLayout rl_item_01;
        @BoundView(R.id.rl_item_02)
        private RelativeLayout rl_item_02;
        @BoundView(R.id.rl_item_03)
        private RelativeLayout rl_item_03;

        public FindShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        /**
         * Binds the shop header, then the goods slots; the slots are reset on every bind because
         * holders are reused across rows.
         */
        @Override
        public void load(int position, final FindShopItem item) {
            shop_name.setText(item.title);
            GlideLoader.getInstance().get(item.logo, logo);
            go_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For member_id 42 either route receives the string "42"; the store activity
                    // gets it under the extra key shop_id.
                    if (item.shenghuo == 1)
                        context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", item.member_id + ""));
                    else
                        ShopDetailsActivity.StartActivity(context, item.member_id + "");
                }
            });

            // All three slots are hidden first so that a row with one good does not keep slots two
            // and three from a shop bound earlier. INVISIBLE rather than GONE keeps the slots'
            // space in the layout.
            rl_item_01.setVisibility(View.INVISIBLE);
            rl_item_02.setVisibility(View.INVISIBLE);
            rl_item_03.setVisibility(View.INVISIBLE);
            // Each block shows slot n only when goods has more than n entries; with two goods,
            // slots one and two show and slot three stays hidden.
            if (item.goods.size() > 0) {
                rl_item_01.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.goods.get(0).picUrl, iv_logo_01);
                // The text is the yuan sign followed by the price string unchanged, e.g. price
                // 9.90 shows as ¥9.90.
                tv_price_01.setText("¥" + item.goods.get(0).price);
                rl_item_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads item.goods when tapped, from the item captured for
                        // this bind, and passes price, id and picture of the first good.
                        NormalGoodDetailsActivity.StartActivity(context, item.goods.get(0).price + "", item.goods.get(0).id, item.goods.get(0).picUrl);
                    }
                });
            }


            // Same pattern as the first slot, for the second good.
            if (item.goods.size() > 1) {
                rl_item_02.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.goods.get(1).picUrl, iv_logo_02);
                tv_price_02.setText("¥" + item.goods.get(1).price);
                rl_item_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalGoodDetailsActivity.StartActivity(context, item.goods.get(1).price + "", item.goods.get(1).id, item.goods.get(1).picUrl);
                    }
                });
            }


            // Same pattern for the third good; any goods beyond index 2 are never displayed.
            if (item.goods.size() > 2) {
                rl_item_03.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.goods.get(2).picUrl, iv_logo_03);
                tv_price_03.setText("¥" + item.goods.get(2).price);
                rl_item_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalGoodDetailsActivity.StartActivity(context, item.goods.get(2).price + "", item.goods.get(2).id, item.goods.get(2).picUrl);
                    }
                });
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_find_shop;
        }
    }


    /**
     * picUrl, linkUrl and skip_type start as empty strings rather than null, and skip_type is
     * compared with equals in BannerView.
     */
    public static class BannerItem extends Item {
        public String picUrl = "";                    //图片地址
        public String linkUrl = "";
        public String skip_type = "";
    }

    public static class BannerView extends ViewHolder<BannerItem> {
        @BoundView(R.id.find_shop_banner_image)
        private ImageView image;

        public BannerView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final BannerItem bannerItem) {
            GlideLoader.getInstance().get(object, bannerItem.picUrl, image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // linkUrl means different things per skip_type: a shop id for "shop", a goods
                    // id for "goods", and an id handed to HelpCenterWebActivity under the key id
                    // for "url". Any other skip_type makes the tap do nothing.
                    if (bannerItem.skip_type.equals("shop")) {
                        ShopDetailsActivity.StartActivity(context, bannerItem.linkUrl);
                    } else if (bannerItem.skip_type.equals("goods")) {
                        // Price and picture are passed empty because the banner carries only the
                        // goods id.
                        NormalGoodDetailsActivity.StartActivity(context, "", bannerItem.linkUrl, "");
                    } else if (bannerItem.skip_type.equals("url")) {
                        // The page title extra is a fixed string; only the id comes from the
                        // banner.
                        context.startActivity(new Intent(context, HelpCenterWebActivity.class).putExtra("id", bannerItem.linkUrl).putExtra("title", "详情介绍")) ;
                    }
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_find_shop_banner;
        }
    }
}
