/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.trackselection;

/** Random track selection. */
public final class RandomTrackSelection {
    public static final class Factory implements ExoTrackSelection.Factory {
    }
}
