/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.source.h0.f;

/** The SmoothStreaming manifest parser. */
public final class b {
}
