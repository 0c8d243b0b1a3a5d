/*
 * Shows brand logos in a recycler list. Each row loads picUrl through GlideLoader and, when
 * tapped, opens the shop details screen for the brand's shop_id. BrandsAdapter uses it as the
 * four-column grid inside each expanded brand category row.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

public class BrandAdapter extends AppRecyclerAdapter {

    public BrandAdapter(Context context) {
        super(context);

        addItemHolder(BrandItem.class, BrandView.class);

    }

    public static class BrandView extends AppRecyclerAdapter.ViewHolder<BrandItem> {


        @BoundView(R.id.brand_image)
        private ImageView image;

        public BrandView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final BrandItem brandItem) {
            GlideLoader.getInstance().get(object,  brandItem.picUrl, image);
            // The listener is set on every bind and captures the item bound at that moment. A
            // recycled row therefore opens the shop of the brand it currently shows, not an
            // earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopDetailsActivity.StartActivity(context, brandItem.shop_id);
                }
            });

        }

        @Override
        public int resourceId() {
            return R.layout.item_brand;
        }
    }

    public static class BrandItem extends AppRecyclerAdapter.Item implements Serializable {
        public String picUrl;
        public String shop_id;
    }
}
