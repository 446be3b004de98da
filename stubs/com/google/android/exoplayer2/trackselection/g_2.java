/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.trackselection;

/** A track selection. */
public interface g_2 {
    /** Makes track selections. */
    interface a {
    }
}
