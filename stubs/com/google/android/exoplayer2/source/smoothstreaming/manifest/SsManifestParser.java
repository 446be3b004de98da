/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.source.smoothstreaming.manifest;

/** The SmoothStreaming manifest parser. */
public final class SsManifestParser {
}
