/* Stand-in for ExoPlayer 2 as the app shrinker left it (no registry serves it): it decodes and renders nothing. */
package com.google.android.exoplayer2.drm;

/** The platform media crypto. */
public final class r {
}
