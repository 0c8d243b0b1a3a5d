/*
 * Fills a right-hand category pane with three row types: advert images, section titles and
 * category tiles. The constructor maps each item class to the holder that draws it, so the order
 * of rows is the order of items the caller adds. A tile tap opens GoodListActivity for its id. A
 * title's sale_rank area opens SaleRankingActivity. An advert tap passes its skip_type and linkUrl
 * to DsqAdapterUtil.onClickBanner.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.GoodListActivity;
import com.lc.dsq.activity.SaleRankingActivity;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

public class ClassilyRightAdapter extends AppRecyclerAdapter {

    public ClassilyRightAdapter(Context context) {
        super(context);
        // Each item class may be bound to only the holder registered for it here; an item of
        // another class has no view.
        addItemHolder(AdverItem.class, AdverView.class);
        addItemHolder(TitleItem.class, TitleView.class);
        addItemHolder(ClassilyItem.class, ClassilyView.class);
    }

    /**
     * Holds the advert image, plus the skip_type and linkUrl consumed on click.
     */
    public static class AdverItem extends Item {
        public String ad_img;
        public String linkUrl;
        public String skip_type;
    }

    /**
     * Unlike the other two item types, this one is Serializable.
     */
    public static class ClassilyItem extends Item implements Serializable {
        public String id;
        public String parenTid;// 父级id
        public String title;// 标题
        public String picUrl;// 缩略图
    }

    /**
     * Has the same fields as ClassilyItem, but TitleView reads only title.
     */
    public static class TitleItem extends Item {
        public String id;
        public String parenTid;// 父级id
        public String title;// 标题
        public String picUrl;// 缩略图
    }

    public static class ClassilyView extends AppRecyclerAdapter.ViewHolder<ClassilyItem> {

        @BoundView(R.id.item_classily_right_classily_image)
        private ImageView image;
        @BoundView(R.id.item_classily_right_classily_name)
        private TextView name;

        public ClassilyView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public void load(int position, final ClassilyItem classilyItem) {
            name.setText(classilyItem.title);
            GlideLoader.getInstance().get(object, classilyItem.picUrl, image);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the goods list for this category id, with an empty string as the
                    // second argument.
                    GoodListActivity.StartActivity(context, classilyItem.id, "");
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_classily_right_classily;
        }
    }

    public static class TitleView extends AppRecyclerAdapter.ViewHolder<TitleItem> {

        @BoundView(R.id.item_classily_right_title)
        private TextView title;
        @BoundView(R.id.sale_rank)
        private LinearLayout sale_rank;

        public TitleView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public void load(int position, final TitleItem item) {
            title.setText(item.title);
            // The handler ignores the item, so every title row's sale_rank opens the same ranking
            // screen.
            sale_rank.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, SaleRankingActivity.class));
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_classily_right_title;
        }
    }

    public static class AdverView extends AppRecyclerAdapter.ViewHolder<AdverItem> {

        @BoundView(R.id.item_classily_right_adver)
        private ImageView adver;

        public AdverView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public void load(int position, final AdverItem item) {
            GlideLoader.getInstance().get(object, item.ad_img, adver);
            adver.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_classily_right_adver;
        }

        /**
         * Returns false from the base class's reuse hook, while the other two holders keep its
         * default.
         */
        @Override
        public boolean reuse() {
            return false;
        }
    }
}
