/*
 * Displays bask pictures in a recycler list with two row types, and each row loads its picture
 * through GlideLoader. Tapping either type opens GalleryActivity. The adapter's whole list goes in
 * the "images" extra and the tapped row's position in "position", so the gallery starts at that
 * entry. BaskView and MyBaskView differ only in the row layout their resourceId returns.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.lc.dsq.activity.GalleryActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;

public class BaskAdapter extends AppRecyclerAdapter {

    public BaskAdapter(Context context) {
        super(context);

        // Each registration pairs an item class with the holder class that renders it, so BaskItem
        // and MyBaskItem entries can sit in the same list.
        addItemHolder(BaskItem.class, BaskView.class);
        addItemHolder(MyBaskItem.class, MyBaskView.class);

    }

    public static class BaskView extends AppRecyclerAdapter.ViewHolder<BaskItem> {


        @BoundView(R.id.bask_image)
        private ImageView image;

        public BaskView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, final BaskItem item) {
            GlideLoader.getInstance().get(object, item.image, image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clone() on the ArrayList gives the gallery a shallow copy rather than the
                    // adapter's own list object. The position is the one captured when this row
                    // was last bound, and the listener is replaced on every bind so it stays
                    // current.
                    context.startActivity(new Intent(context, GalleryActivity.class)
                            .putExtra("images", (ArrayList<String>) adapter.getList().clone())
                            .putExtra("position", position));
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_bask;
        }
    }

    public static class BaskItem extends AppRecyclerAdapter.Item {
        public String image;
    }

    public static class MyBaskView extends AppRecyclerAdapter.ViewHolder<MyBaskItem> {

        @BoundView(R.id.bask_image)
        private ImageView image;

        public MyBaskView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, final MyBaskItem item) {
            GlideLoader.getInstance().get(object, item.image, image);
            // Same click behaviour as BaskView, so both row types open the gallery over the same
            // shared list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, GalleryActivity.class)
                            .putExtra("images", (ArrayList<String>) adapter.getList().clone())
                            .putExtra("position", position));
                }
            });
        }

        @Override
        public int resourceId() {
            // This layout is the only difference from BaskView; it must contain a bask_image view
            // for the BoundView field to bind.
            return R.layout.item_my_bask;
        }
    }

    public static class MyBaskItem extends AppRecyclerAdapter.Item {
        public String image;
    }
}
