/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.trackselection;

/** Random track selection. */
public final class e_2 {
    public static final class a implements g_2.a {
    }
}
