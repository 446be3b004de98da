/*
 * Shows short toasts on the application context; success and error messages look alike because
 * both go through showToast. DemoApplication.onCreate must have run first, or the context is null.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.widget.Toast;

import com.zenvizo.xtreamproiptv.player.DemoApplication;

/** Toasts through the application context that DemoApplication holds. */
public final class ToastUtils {
    public static final ToastUtils instance = new ToastUtils();

    private ToastUtils() {
    }

    public static void showToast(String message) {
        Toast.makeText(DemoApplication.context(), message, Toast.LENGTH_SHORT).show();
    }

    public void showSuccess(String message) {
        showToast(message);
    }

    public void showError(String message) {
        showToast(message);
    }
}
