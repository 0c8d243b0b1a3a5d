/*
 * Lists saved shops in a recycler with two modes set by the isEdit flag from AppCarAdapter. In
 * edit mode a tap toggles the item's isDelete flag for deletion; in browse mode it opens a shop
 * screen. Which screen opens is decided by the shenghuo string, so one list can reach three
 * different activities.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.GasStationDetailActivity;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.view.CheckView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

public class CollectShopAdapter extends AppCarAdapter {
    public CollectShopAdapter(Context context) {
        super(context);
        addItemHolder(CollectShopItem.class, CollectShopView.class);
    }

    /**
     * Data for one saved shop: collect_id is the shop key that every browse-mode tap passes on,
     * and shenghuo selects the destination screen.
     */
    public static class CollectShopItem extends GoodItem implements Serializable{
        public String id;
        public String list_id;
        public String member_id;
        public String type;
        public String type_id;
        public String title;
        public String collect_number;
        public String collect_id;
        public String logo;
        public String shenghuo;

        public CollectShopItem(ShopItem shopItem) {
            super(shopItem);
        }
    }
    public static class CollectShopView extends GoodViewHolder<CollectShopItem>{
        @BoundView(R.id.collect_shop_check_layout)
        private View checkLayout;
        @BoundView(R.id.collect_shop_check)
        private CheckView check;
        @BoundView(R.id.collect_shop_image)
        private ImageView image;
        @BoundView(R.id.collect_shop_title)
        private TextView title;
        @BoundView(R.id.collect_shop_collect)
        private TextView collect;

        public CollectShopView(AppRecyclerAdapter appRecyclerAdapter, Context context, View view) {
            super(appRecyclerAdapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_collect_shop_view;
        }

        @Override
        public void load(Context context, AppCarAdapter appCarAdapter, CollectShopItem item, boolean isEdit) {
            checkLayout.setVisibility(isEdit? View.VISIBLE:View.GONE);
            GlideLoader.getInstance().get(object,item.logo,image);
            title.setText(item.title);
            // Shown as the count followed by "人收藏", e.g. "35人收藏"; a null count gives "null人收藏".
            collect.setText(item.collect_number+"人收藏");
            if (isEdit){
                checkLayout.setVisibility(View.VISIBLE);
                // Resetting the check from isDelete on each bind stops a reused row from showing
                // another shop's state.
                check.setCheck(item.isDelete,false);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the item's flag changes here; any view update is left to the
                        // adapter's accounting().
                        item.isDelete = !item.isDelete;
                        appCarAdapter.accounting();
                    }
                });
            }else {
                checkLayout.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // TextUtils.isEmpty guards against null. "0" opens the shop details and
                        // "1" opens the life-circle store with type 1. Anything else, e.g. null,
                        // "" or "2", falls to the gas station screen.
                        if (!TextUtils.isEmpty(item.shenghuo) && item.shenghuo.equals("0")) {
                            ShopDetailsActivity.StartActivity(context, item.collect_id);
                        } else if (!TextUtils.isEmpty(item.shenghuo) && item.shenghuo.equals("1")) {
                            LifeCircleStoreActivity.StartShopActivity(context, 1, "", item.collect_id);
                        } else {
                            // The gas station screen receives collect_id as the "shopId" extra and
                            // the shop title as "titleName".
                            context.startActivity(new Intent(context, GasStationDetailActivity.class).putExtra("shopId", item.collect_id).putExtra("titleName", item.title));
                        }

                    }
                });
            }
        }
    }
}
