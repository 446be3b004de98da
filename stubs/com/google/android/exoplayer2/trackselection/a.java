/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.trackselection;

/** Adaptive track selection. */
public final class a {
    public static final class a_2 implements g_2.a {
    }
}
