package com.module.zxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the QR scanner module's QRCodeView (com.module.zxing, the camera, not served by any
 * registry). There is no camera here: no frame ever arrives, so nothing is decoded and onResult is
 * never called. The view draws what the scanner shows around its window: the margin colour, with
 * the empty (black) scan window the subclass places and sizes.
 */
public abstract class QRCodeView extends View {

    private final CameraManager cameraManager = new CameraManager();
    private final Paint paint = new Paint();

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Distance of the scan window from the top, in pixels. */
    protected abstract int marginTop();

    protected abstract int scanWidth();

    protected abstract int scanHeight();

    /** Colour drawn around the scan window. */
    protected abstract int marginColor();

    /** The decoded text of a code. */
    protected abstract void onResult(String value);

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = (getWidth() - scanWidth()) / 2;
        int top = marginTop();
        canvas.drawColor(Color.BLACK);
        paint.setColor(marginColor());
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, top, left, top + scanHeight(), paint);
        canvas.drawRect(left + scanWidth(), top, getWidth(), top + scanHeight(), paint);
        canvas.drawRect(0, top + scanHeight(), getWidth(), getHeight(), paint);
    }

    /** The camera: there is none, so starting and closing it do nothing. */
    public static class CameraManager {

        public void startPreview() {
        }

        public void closeDriver() {
        }
    }
}
