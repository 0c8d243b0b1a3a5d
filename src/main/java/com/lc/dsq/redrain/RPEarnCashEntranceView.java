/*
 * Draws 24 red rounded rectangles falling down the full view for three seconds, then removes the
 * view from its parent. Each packet's position and speed are random but fixed at construction.
 * Every frame derives all rectangles from the elapsed fraction of the duration and schedules the
 * next frame.
 */
package com.lc.dsq.redrain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

/**
 * Red packets falling over the sign-in screen once the subsidy is taken: a shower of red packets
 * for three seconds, after which the view takes itself off its parent.
 */
public class RPEarnCashEntranceView extends View {

    private static final int COUNT = 24;
    private static final long DURATION = 3000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float[] x = new float[COUNT];
    private final float[] speed = new float[COUNT];
    private final float[] startY = new float[COUNT];
    private long startTime;

    public RPEarnCashEntranceView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paint.setColor(Color.parseColor("#E83A2F"));
        Random random = new Random();
        for (int i = 0; i < COUNT; i++) {
            // x is a fraction of the free width, speed lies in [0.5, 1.5) and startY in (-1, 0],
            // so packets begin at or above the top edge.
            x[i] = random.nextFloat();
            speed[i] = 0.5f + random.nextFloat();
            startY[i] = -random.nextFloat();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clock starts at the first draw, not at construction.
        if (startTime == 0) startTime = System.currentTimeMillis();
        float t = (System.currentTimeMillis() - startTime) / (float) DURATION;
        if (t >= 1) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The removal is posted to run after this draw pass instead of changing the
                    // hierarchy inside onDraw.
                    if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(RPEarnCashEntranceView.this);
                }
            });
            return;
        }
        float w = getWidth() / 12f, h = w * 1.3f;
        for (int i = 0; i < COUNT; i++) {
            float left = x[i] * (getWidth() - w);
            // E.g. startY -0.5, speed 1 and t 0.5 give top = (-0.5 + 1) × height, halfway down. On
            // a 1080-wide view w is 90, h is 117 and the corner radius is 15.
            float top = (startY[i] + t * speed[i] * 2) * getHeight();
            rect.set(left, top, left + w, top + h);
            canvas.drawRoundRect(rect, w / 6, w / 6, paint);
        }
        postInvalidateOnAnimation();
    }
}
