/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.source;

import java.util.List;

/** The tracks a source holds: the MIME type of each. */
public final class TrackGroupArray {
    public final List<String> mimeTypes;

    public TrackGroupArray(List<String> mimeTypes) {
        this.mimeTypes = mimeTypes;
    }
}
