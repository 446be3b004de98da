/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.p0.m_2;

/** A progressive media source. */
public final class t extends v {
    private t(m_2.a dataSourceFactory, Uri uri) {
        super(dataSourceFactory, uri);
    }

    public static final class b {
        private final m_2.a dataSourceFactory;

        public b(m_2.a dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public t a(Uri uri) {
            return new t(dataSourceFactory, uri);
        }
    }
}
