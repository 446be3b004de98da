/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.p0.m_2;

import java.io.IOException;

/** A media source: its URI and the data sources that open it. */
public abstract class v {
    private final m_2.a dataSourceFactory;
    private final Uri uri;

    protected v(m_2.a dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    /** Opens the URI and returns its MIME type. */
    public String open() throws IOException {
        return dataSourceFactory.a().open(uri);
    }
}
