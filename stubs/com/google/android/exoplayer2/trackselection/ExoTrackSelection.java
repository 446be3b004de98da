/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.trackselection;

/** A track selection. */
public interface ExoTrackSelection {
    /** Makes track selections. */
    interface Factory {
    }
}
