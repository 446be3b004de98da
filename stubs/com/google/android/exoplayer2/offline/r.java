/* Stand-in for ExoPlayer 2 as the app shrinker left it (no registry serves it): it decodes and renders nothing. */
package com.google.android.exoplayer2.offline;

/** A key to one stream of a download. */
public final class r {
}
