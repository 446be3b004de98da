/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.h0;
import com.google.android.exoplayer2.x;

/** The player view: the content frame and the playback controller. */
public class g_2 extends FrameLayout {
    /** Hears the controller visibility. */
    public interface c {
        void w(int visibility);
    }

    public g_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(h0 player) {
    }

    public void setPlaybackPreparer(x preparer) {
    }

    public void setControllerVisibilityListener(c listener) {
    }

    public void setResizeMode(int resizeMode) {
    }

    public void S() {
    }

    public void F() {
    }

    public boolean G() {
        return false;
    }
}
