/*
 * Glide transformation that redraws a bitmap through a shader onto a same-size canvas as a rounded
 * rectangle with a pixel radius, then paints the selected corners back in square. The radius and
 * the corner flags also form the cache id, so differently rounded results are cached separately.
 */
package com.lc.dsq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角：按像素半径裁圆，setExceptCorner 中为 true 的角保持直角
 */
public class CornerTransform extends BitmapTransformation {

    private float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptRightBottom, exceptLeftBottom;

    public CornerTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptRightBottom = rightBottom;
        this.exceptLeftBottom = leftBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Reuses a pooled bitmap of the source size when one is available; the requested outWidth
        // and outHeight do not change the size of the result.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        //保持直角的角补成方角
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // E.g. radius 10 with only the left-top corner kept square gives
        // com.lc.dsq.utils.CornerTransform10.0truefalsefalsefalse.
        return getClass().getName() + radius + exceptLeftTop + exceptRightTop + exceptRightBottom + exceptLeftBottom;
    }
}
