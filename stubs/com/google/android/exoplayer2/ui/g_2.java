/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.h0;
import com.google.android.exoplayer2.x;
import com.zona.premium.R;

/** The player view: the content frame and the playback controller. */
public class g_2 extends FrameLayout {
    /** Hears the controller visibility. */
    public interface c {
        void w(int visibility);
    }

    private c visibilityListener;

    public g_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The controller's play and pause buttons set the player's play-when-ready. */
    public void setPlayer(h0 player) {
        findViewById(R.id.exo_play).setOnClickListener(view -> player.u(true));
        findViewById(R.id.exo_pause).setOnClickListener(view -> player.u(false));
    }

    /** The controller has no retry button, so it never asks the preparer. */
    public void setPlaybackPreparer(x preparer) {
    }

    public void setControllerVisibilityListener(c listener) {
        visibilityListener = listener;
    }

    public void setResizeMode(int resizeMode) {
        ((AspectRatioFrameLayout) findViewById(R.id.exo_content_frame)).setResizeMode(resizeMode);
    }

    /** Shows the controller. */
    public void S() {
        setControllerVisibility(VISIBLE);
    }

    /** Hides the controller. */
    public void F() {
        setControllerVisibility(GONE);
    }

    /** Whether the controller is visible. */
    public boolean G() {
        return findViewById(R.id.exo_controller).getVisibility() == VISIBLE;
    }

    private void setControllerVisibility(int visibility) {
        View controller = findViewById(R.id.exo_controller);
        if (controller.getVisibility() != visibility) {
            controller.setVisibility(visibility);
            if (visibilityListener != null) {
                visibilityListener.w(visibility);
            }
        }
    }
}
