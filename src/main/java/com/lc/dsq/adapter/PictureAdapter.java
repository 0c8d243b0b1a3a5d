/*
 * Manages a picture grid in which one add-button item is inserted at construction and image items
 * can follow. The holder classes are registered in the constructor. A tap on the button calls the
 * subclass's `onPhone`. Each image row loads its `path`, and a tap on its delete icon reports the
 * row position to one static listener. Because that listener is static, every instance of this
 * adapter shares it.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public abstract class PictureAdapter extends AppRecyclerAdapter {

    public PictureAdapter(Context context) {
        super(context);

        addItemHolder(ButtonItem.class, ButtonView.class);
        addItemHolder(PhoneItem.class, PhoneView.class);

        addItem(new ButtonItem());
    }

    /**
     * Static, so the most recently set listener serves every `PictureAdapter` instance.
     */
    public static onItemDeleteListener onItemDeleteListener;

    public static void setOnItemDeleteListener(onItemDeleteListener listener) {
        onItemDeleteListener = listener;
    }

    public static class ButtonItem extends Item {

    }

    public interface onItemDeleteListener {

        void onItemDelete(int position);
    }

    /**
     * Holds the add-picture button. Its only job is to hand the tap to the owning adapter.
     */
    public static class ButtonView extends ViewHolder<ButtonItem> {

        public ButtonView(AppRecyclerAdapter adapter, Context context, View rootView) {
            super(adapter, context, rootView);
        }

        @Override
        public void load(int position, ButtonItem buttonItem) {
            // Casts the generic adapter back to `PictureAdapter` to reach the subclass's
            // `onPhone`.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((PictureAdapter) adapter).onPhone();
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_evaluate_phone_button;
        }
    }

    /**
     * Each subclass decides how a new picture is obtained when the button is tapped.
     */
    public abstract void onPhone();

    /**
     * One chosen picture. `path` is passed directly to `GlideLoader` for display.
     */
    public static class PhoneItem extends Item {

        /*    图片
         */
        public String path;
    }

    public static class PhoneView extends ViewHolder<PhoneItem> {

        @BoundView(R.id.evaluate_image)
        private ImageView image;

        /**
         * 删除图片
         */
        @BoundView(R.id.evaluate_delete)
        private ImageView delete;

        public PhoneView(AppRecyclerAdapter adapter, Context context, View rootView) {
            super(adapter, context, rootView);
        }

        /**
         * The delete handler captures the position at bind time and does nothing while no listener
         * is set.
         */
        @Override
        public void load(final int position, final PhoneItem phoneItem) {
            GlideLoader.getInstance().get(object, phoneItem.path, image);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemDeleteListener != null) {
                        onItemDeleteListener.onItemDelete(position);
                    }
                }
            });
        }

        @Override
        public int resourceId() {
            // 评价提交界面的图片item布局
            return R.layout.item_evaluate_phone;
        }
    }
}
