/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.trackselection;

import java.util.List;

/** The selected tracks: the MIME type of each. */
public final class h_2 {
    public final List<String> mimeTypes;

    public h_2(List<String> mimeTypes) {
        this.mimeTypes = mimeTypes;
    }
}
