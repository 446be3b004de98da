/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.source.dash.manifest;

/** The DASH manifest parser. */
public final class DashManifestParser {
}
