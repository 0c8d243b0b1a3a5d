/*
 * Shows review photos as a list of images, each loaded with GlideLoader; tapping one opens
 * GalleryActivity on the whole set at the tapped index.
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

public class GoodEvaluateAdapter extends AppRecyclerAdapter {

    public GoodEvaluateAdapter(Context context) {
        super(context);
        addItemHolder(BaskItem.class,BaskView.class);
    }

    public static class BaskItem extends Item{

        public String image;

    }

    public static class BaskView extends ViewHolder<BaskItem>{

        @BoundView(R.id.basks_image)
        private ImageView image;

        public BaskView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, BaskItem basksItem) {
            GlideLoader.getInstance().get(object, basksItem.image, image);
            itemView.setOnClickListener(v->{
                // clone makes a shallow copy, so later changes to the adapter's list don't alter
                // what the gallery received. The cast assumes every entry is a BaskItem, and
                // position is the value captured when the row was bound.
                context.startActivity(new Intent(context, GalleryActivity.class).putExtra("images",(ArrayList<BaskItem>)adapter.getList().clone()).putExtra("position",position));
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_evaluate;
        }
    }

}
