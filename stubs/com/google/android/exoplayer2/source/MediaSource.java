/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/** A media source: its URI and the data sources that open it. */
public abstract class MediaSource {
    private final DataSource.Factory dataSourceFactory;
    private final Uri uri;

    protected MediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    /** Opens the URI and returns its MIME type. */
    public String open() throws IOException {
        return dataSourceFactory.createDataSource().open(uri);
    }
}
