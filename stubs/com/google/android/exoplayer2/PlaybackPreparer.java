/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2;

/** Prepares playback again when the controller asks. */
public interface PlaybackPreparer {
    void preparePlayback();
}
