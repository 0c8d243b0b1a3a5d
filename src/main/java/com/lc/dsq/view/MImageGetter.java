/*
 * Supplies images for Html.fromHtml. Each img source at once gets an empty LevelListDrawable,
 * which Glide fills asynchronously. When the bitmap arrives it is added at level 1, scaled to the
 * screen width minus 50 px with its aspect ratio kept, and the TextView's text is set again so it
 * redraws with the image.
 */
package com.lc.dsq.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 *  用于处理 Html.fromHtml()调用getText()方法获得的带<img/>img标签的文本内容
 */
public class MImageGetter implements Html.ImageGetter {

    private TextView container;
    private Context c;

    private Activity activity;

    public MImageGetter(Activity activity, TextView container, Context context) {
        super();
        this.activity=activity;
        this.c = context;
        this.container = container;
    }

    /**
     * 这个很关键，如果没有这个方法，图片是不会被显示，即使写了 img标签在textview中
     *
     */
    @Override
    public Drawable getDrawable(final String source) {
        // Returned before loading finishes, so the text lays out with an empty drawable until
        // level 1 is switched on.
        final LevelListDrawable drawable = new LevelListDrawable();

        Glide.with(c)
                .load(source)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        //加载完成后 执行下面的代码
                        if (resource != null) {
                            BitmapDrawable rBitmapDrawable = new BitmapDrawable(resource);
                            drawable.addLevel(1, 1, rBitmapDrawable);
                            // 这里的图片设置大小=========================================
                            drawable.setBounds(0, 0, ScreenUtil.getScreenWidth(c)-50, resource.getHeight() * (ScreenUtil.getScreenWidth(c)-50) / resource.getWidth());
                            drawable.setLevel(1);
                            container.invalidate();
                            // Setting the same text again makes the TextView lay out its image
                            // spans anew with the drawable's new bounds.
                            container.setText(container.getText());
                        }
                    }
                });

        return drawable;
    }


}
