/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Player events. */
    interface EventListener {
        /** A position discontinuity. */
        default void onPositionDiscontinuity(int reason) {
        }

        /** The tracks changed. */
        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        /** The play-when-ready flag or the state changed. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        /** Playback failed. */
        default void onPlayerError(ExoPlaybackException error) {
        }
    }
}
