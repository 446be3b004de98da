/* Stand-in for ExoPlayer 2 as the app shrinker left it (no registry serves it): it decodes and renders nothing. */
package com.google.android.exoplayer2.source.f0.m;

/** The DASH manifest parser. */
public final class c {
}
