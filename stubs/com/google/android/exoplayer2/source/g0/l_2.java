/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.source.g0;

import android.net.Uri;

import com.google.android.exoplayer2.p0.m_2;
import com.google.android.exoplayer2.source.v;

/** An HLS media source. */
public final class l_2 extends v {
    private l_2(m_2.a dataSourceFactory, Uri uri) {
        super(dataSourceFactory, uri);
    }

    public static final class b {
        private final m_2.a dataSourceFactory;

        public b(m_2.a dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public b b(com.google.android.exoplayer2.source.g0.s.b playlistParserFactory) {
            return this;
        }

        public l_2 a(Uri uri) {
            return new l_2(dataSourceFactory, uri);
        }
    }
}
