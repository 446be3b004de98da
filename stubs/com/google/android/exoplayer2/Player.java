/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    /** Player events. */
    interface EventListener {
        /** A position discontinuity. */
        default void onPositionDiscontinuity(int reason) {
        }

        /** The tracks changed. */
        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        /** The play-when-ready flag or the state (2 buffering, 3 ready, 4 ended) changed. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        /** Playback failed. */
        default void onPlayerError(ExoPlaybackException error) {
        }
    }
}
