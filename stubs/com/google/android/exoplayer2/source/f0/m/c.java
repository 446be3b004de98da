/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.source.f0.m;

/** The DASH manifest parser. */
public final class c {
}
