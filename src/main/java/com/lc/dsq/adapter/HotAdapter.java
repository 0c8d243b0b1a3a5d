/*
 * Fills a hot section with two row kinds: image rows that jump to a target chosen by skip_type and
 * linkUrl, and category rows that open HotTypeActivity for one category. The constructor registers
 * each item class with its holder. Every bind sets a new click listener on the whole row, so a
 * reused row always acts on the item it currently shows.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.HotTypeActivity;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

public class HotAdapter extends AppRecyclerAdapter {

    public HotAdapter(Context context) {
        super(context);
        addItemHolder(SkipItem.class, SkipView.class);
        addItemHolder(HotTypeItem.class, HotTypeView.class);
    }

    /**
     * picUrl is the image shown, and skip_type and linkUrl are handed to
     * DsqAdapterUtil.onClickBanner when the row is tapped.
     */
    public static class SkipItem extends Item {

        public String linkUrl;
        public String picUrl;
        public String skip_type;
    }

    public static class SkipView extends ViewHolder<SkipItem> {

        @BoundView(R.id.hot_skip_image)
        private ImageView image;

        public SkipView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_hot_skip;
        }

        @Override
        public void load(int position, final SkipItem item) {
            GlideLoader.getInstance().get(object, item.picUrl, image);
            // The listener is on itemView, so a tap anywhere in the row triggers the jump, not
            // only a tap on the image.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
                }
            });
        }
    }

    /**
     * Serializable, so instances can be put in an Intent or a Bundle as a whole.
     */
    public static class HotTypeItem extends Item implements Serializable {

        public String id;
        public String title;
        public String picUrl;
    }

    public static class HotTypeView extends ViewHolder<HotTypeItem> {

        @BoundView(R.id.hot_hot_type_image)
        private ImageView image;

        @BoundView(R.id.hot_hot_type_name)
        private TextView name;

        public HotTypeView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_hot_hot_type;
        }

        @Override
        public void load(int position, final HotTypeItem item) {
            GlideLoader.getInstance().get(object, item.picUrl, image);
            name.setText(item.title);
            // The title is passed as well as the id, so HotTypeActivity gets both the category
            // name and its id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arguments go in the order context, title, id, and this order must match
                    // the StartActivity signature.
                    HotTypeActivity.StartActivity(context, item.title, item.id);
                }
            });
        }
    }
}
