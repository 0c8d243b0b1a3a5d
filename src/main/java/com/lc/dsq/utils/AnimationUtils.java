/*
 * Fades a view's alpha from start to end over dur milliseconds, and setFillAfter keeps the final
 * alpha once the animation ends.
 */
package com.lc.dsq.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {
    public static void AlphaAnimation(View view, float start, float end, long dur) {
        Animation animation = new AlphaAnimation(start, end);
        animation.setDuration(dur);
        animation.setFillAfter(true);
        view.setAnimation(animation);
    }
}
