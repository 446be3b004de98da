/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/** A data source. */
public interface DataSource {
    /** Opens the URI, reads from it and returns its MIME type, or null when unknown. */
    String open(Uri uri) throws IOException;

    /** Makes data sources. */
    interface Factory {
        DataSource createDataSource();
    }
}
