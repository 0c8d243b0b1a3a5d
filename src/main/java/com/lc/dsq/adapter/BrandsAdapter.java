/*
 * Lists brand categories, each under a header image that toggles the category open or closed. An
 * open category shows a "more" link and a four-column grid of its brands through a nested
 * BrandAdapter; a closed one hides both. The open state is stored in the item's isSelect flag. A
 * tap on the image flips that flag and refreshes the whole list, so load recomputes the
 * visibility. A tap on "more" opens BrandsListActivity with the category id in "type_id".
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.lc.dsq.activity.BrandsListActivity;
import com.lc.dsq.conn.BrandBrandTypeGet;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.view.AppAdaptRecycler;

public class BrandsAdapter extends AppHolderAdapter<BrandBrandTypeGet.Brands, BrandsAdapter.Holder> {

    public BrandsAdapter(Context context) {
        super(context);
    }

    public static class Holder extends AppHolderAdapter.ViewHolder<BrandBrandTypeGet.Brands> {

        @BoundView(R.id.brands_image)
        private ImageView image;
        @BoundView(R.id.brands_recycler_view)
        private AppAdaptRecycler appAdaptRecycler;
        @BoundView(R.id.brands_more)
        private View more;
        /**
         * Created once per holder in onCreated and given new data on every load, so a recycled
         * holder reuses the same nested adapter and grid.
         */
        private BrandAdapter brandAdapter;

        protected Holder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void onCreated(final Context context, View itemView) {

            // Runs once per holder and already uses the BoundView field, so the bound views must
            // exist by the time onCreated is called.
            appAdaptRecycler.setLayoutManager(new GridLayoutManager(context, 4));
            appAdaptRecycler.setAdapter(brandAdapter = new BrandAdapter(context));
        }

        @Override
        protected int resourceId() {
            return R.layout.item_brands;
        }

        @Override
        protected void load(final Context context, int pos, View itemView, final BrandBrandTypeGet.Brands item) {
            // Both branches set visibility because holders are reused: a holder that last showed
            // an open category must hide its grid for a closed one.
            if (item.isSelect) {
                more.setVisibility(View.VISIBLE);
                appAdaptRecycler.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
                appAdaptRecycler.setVisibility(View.GONE);
            }
            GlideLoader.getInstance().get(object, item.picUrl, image);
            // The nested list is filled even for closed categories, so the grid already has its
            // data when the category is opened.
            brandAdapter.setList(item.list);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state lives on the item rather than the holder, so it survives
                    // scrolling. notifyDataSetChanged rebinds every row so the new visibility is
                    // applied.
                    item.isSelect = !item.isSelect;
                    appHolderAdapter.notifyDataSetChanged();
                }
            });
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, BrandsListActivity.class).putExtra("type_id", item.id));
                }
            });
        }
    }
}
