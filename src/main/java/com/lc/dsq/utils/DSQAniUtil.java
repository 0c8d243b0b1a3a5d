/*
 * Swaps two views with a flip around the X axis, each half of the flip taking half the given time.
 */
package com.lc.dsq.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 动画工具
 */
public class DSQAniUtil {

    /**
     * 绕 X 轴翻转：前半段 oldView 翻到 90° 后隐藏，后半段 newView 从 -90° 翻回 0° 显示
     */
    public static void FlipAnimatorXViewShow(final View oldView, final View newView, final long time) {
        ObjectAnimator out = ObjectAnimator.ofFloat(oldView, "rotationX", 0f, 90f);
        final ObjectAnimator in = ObjectAnimator.ofFloat(newView, "rotationX", -90f, 0f);
        // Integer halves: 601 ms gives two halves of 300 ms.
        out.setDuration(time / 2);
        in.setDuration(time / 2);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // oldView is reset to 0° while hidden, so it shows upright if made visible again;
                // in starts only here, so the two halves never overlap.
                oldView.setVisibility(View.GONE);
                oldView.setRotationX(0f);
                newView.setVisibility(View.VISIBLE);
                in.start();
            }
        });
        out.start();
    }
}
