/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.p0;

import android.net.Uri;

import java.io.IOException;

/** A data source. */
public interface m_2 {
    /** Opens the URI, reads from it and returns its MIME type, or null when unknown. */
    String open(Uri uri) throws IOException;

    /** Makes data sources. */
    interface a {
        m_2 a();
    }
}
