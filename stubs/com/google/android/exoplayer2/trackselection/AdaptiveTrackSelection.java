/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.trackselection;

/** Adaptive track selection. */
public final class AdaptiveTrackSelection {
    public static final class Factory implements ExoTrackSelection.Factory {
    }
}
