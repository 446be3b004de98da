/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.trackselection;

import java.util.List;

/** The selected tracks: the MIME type of each. */
public final class TrackSelectionArray {
    public final List<String> mimeTypes;

    public TrackSelectionArray(List<String> mimeTypes) {
        this.mimeTypes = mimeTypes;
    }
}
