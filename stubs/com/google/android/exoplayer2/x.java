/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2;

/** Prepares playback again when the controller asks. */
public interface x {
    void n();
}
