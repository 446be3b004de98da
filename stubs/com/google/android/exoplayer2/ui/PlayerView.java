/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.zona.premium.R;

/** The player view: the content frame and the playback controller. */
public class PlayerView extends FrameLayout {
    private PlayerControlView.VisibilityListener visibilityListener;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The controller's play and pause buttons set the player's play-when-ready. */
    public void setPlayer(SimpleExoPlayer player) {
        findViewById(R.id.exo_play).setOnClickListener(view -> player.setPlayWhenReady(true));
        findViewById(R.id.exo_pause).setOnClickListener(view -> player.setPlayWhenReady(false));
    }

    /** The controller has no retry button, so it never asks the preparer. */
    public void setPlaybackPreparer(PlaybackPreparer preparer) {
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setResizeMode(int resizeMode) {
        ((AspectRatioFrameLayout) findViewById(R.id.exo_content_frame)).setResizeMode(resizeMode);
    }

    /** Shows the controller. */
    public void showController() {
        setControllerVisibility(VISIBLE);
    }

    /** Hides the controller. */
    public void hideController() {
        setControllerVisibility(GONE);
    }

    /** Whether the controller is visible. */
    public boolean isControllerVisible() {
        return findViewById(R.id.exo_controller).getVisibility() == VISIBLE;
    }

    private void setControllerVisibility(int visibility) {
        View controller = findViewById(R.id.exo_controller);
        if (controller.getVisibility() != visibility) {
            controller.setVisibility(visibility);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(visibility);
            }
        }
    }
}
