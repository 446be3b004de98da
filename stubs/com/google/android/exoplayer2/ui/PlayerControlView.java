/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.ui;

/** The playback controller. */
public final class PlayerControlView {
    /** Hears the controller visibility. */
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
