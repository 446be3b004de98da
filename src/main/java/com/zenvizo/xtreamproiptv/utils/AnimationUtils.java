/*
 * Supplies one shared sideways shake animation for flagging bad input.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public final class AnimationUtils {
    public static final AnimationUtils instance = new AnimationUtils();

    private AnimationUtils() {
    }

    /** A short sideways shake. */
    public Animation getErrorAnimation(Context context) {
        // This is 8 dp converted to pixels, so at density 2 the view moves 16 px;
        // CycleInterpolator(4) runs four back-and-forth swings over the 400 ms, 100 ms each.
        float distance = 8 * context.getResources().getDisplayMetrics().density;
        Animation shake = new TranslateAnimation(0, distance, 0, 0);
        shake.setInterpolator(new CycleInterpolator(4));
        shake.setDuration(400);
        return shake;
    }
}
