/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.offline;

/** A key to one stream of a download. */
public final class StreamKey {
}
