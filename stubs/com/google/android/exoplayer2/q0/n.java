/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.q0;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** Logs the player events. */
public class n {
    public n(DefaultTrackSelector trackSelector) {
    }
}
