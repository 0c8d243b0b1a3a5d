/*
 * Shows a list of pictures as swipeable pages. setItemList copies the items into the view's own
 * list and installs a new adapter over it. Each page is an ImageView created on demand and removed
 * when the pager discards it. Its address comes from url(), and GlideLoader loads it.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of pictures, one per page, fitted to the screen. Items are picture addresses
 * or picture rows.
 */
public class GalleryView extends ViewPager {

    /**
     * The adapter reads this list by position, and only setItemList replaces its contents,
     * installing a new adapter at the same time.
     */
    private final List<Object> list = new ArrayList<>();

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A picture is its address, or the public image field of a picture row (the BaskItem
     * classes).
     */
    private static String url(Object item) {
        if (item instanceof String) return (String) item;
        try {
            // Reflection reads a public field named image on any item type. A missing or
            // inaccessible field lands in the catch and gives null, while a field holding null
            // becomes the text "null" through String.valueOf.
            return String.valueOf(item.getClass().getField("image").get(item));
        } catch (Exception e) {
            return null;
        }
    }

    public void setItemList(List list) {
        // Cleared before copying, so a null argument leaves an empty gallery with zero pages.
        this.list.clear();
        if (list != null) this.list.addAll(list);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GalleryView.this.list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the ImageView itself, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Object item = GalleryView.this.list.get(position);
                GlideLoader.getInstance().get(url(item), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes exactly the view that instantiateItem added for this position.
                container.removeView((View) object);
            }
        });
    }
}
