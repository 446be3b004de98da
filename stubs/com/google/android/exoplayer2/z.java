/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.h_2;

public interface z {
    /** Player events. */
    interface a {
        /** A position discontinuity. */
        default void e(int reason) {
        }

        /** The tracks changed. */
        default void I(TrackGroupArray trackGroups, h_2 trackSelections) {
        }

        /** The play-when-ready flag or the state (2 buffering, 3 ready, 4 ended) changed. */
        default void x(boolean playWhenReady, int playbackState) {
        }

        /** Playback failed. */
        default void i(j_2 error) {
        }
    }
}
