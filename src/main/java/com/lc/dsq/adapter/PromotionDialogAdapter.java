/*
 * Shows promotion entries in a recycler list, each with an image, a title and a buy button that
 * opens the goods detail screen. The constructor registers PromotionDialogItem rows with
 * PromotionView, so the base AppRecyclerAdapter uses that holder for each such item and calls load
 * when the row is bound.
 */
package com.lc.dsq.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

public class PromotionDialogAdapter extends AppRecyclerAdapter {
    public PromotionDialogAdapter(Context context) {
        super(context);
        addItemHolder(PromotionDialogItem.class, PromotionView.class);
    }

    public static class PromotionView extends AppRecyclerAdapter.ViewHolder<PromotionDialogItem> {

        @BoundView(R.id.promotion_dialog_image)
        private ImageView image;
        @BoundView(R.id.promotion_dialog_title)
        private TextView title;
        @BoundView(R.id.promotion_dialog_buy)
        private View buy;

        public PromotionView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, PromotionDialogItem item) {
            // Loads picUrl into the image through GlideLoader, while the title is set straight
            // from the item.
            GlideLoader.getInstance().get(object, item.picUrl, image);
            title.setText(item.title);

            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with an empty first argument, the item id and
                    // picUrl, then finishes the host screen; context must be an Activity or the
                    // cast throws ClassCastException.
                    NormalGoodDetailsActivity.StartActivity(context, "", item.id, item.picUrl);
                    ((Activity) context).finish();
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_promotion_dialog;
        }
    }

    public static class PromotionDialogItem extends AppRecyclerAdapter.Item implements Serializable {
        public String id;
        public String picUrl;
        public String title;
    }
}
