/*
 * Scales the constructor's view to 110% when focus arrives and back to full size when it leaves,
 * over 150 ms, starting from whatever scale it has reached.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.content.Context;
import android.view.View;

/** Grows the view a little while it has focus. */
public final class FocusAnimationListener implements View.OnFocusChangeListener {
    private final View view;

    public FocusAnimationListener(View view, Context context) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        float scale = hasFocus ? 1.1f : 1f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }
}
