/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.source.h0;

import android.net.Uri;

import com.google.android.exoplayer2.offline.m_2;
import com.google.android.exoplayer2.source.v;

/** A SmoothStreaming media source. */
public final class e_2 extends v {
    private e_2(com.google.android.exoplayer2.p0.m_2.a dataSourceFactory, Uri uri) {
        super(dataSourceFactory, uri);
    }

    public static final class b {
        private final com.google.android.exoplayer2.p0.m_2.a dataSourceFactory;

        public b(com.google.android.exoplayer2.p0.m_2.a dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public b b(m_2<?> manifestParser) {
            return this;
        }

        public e_2 a(Uri uri) {
            return new e_2(dataSourceFactory, uri);
        }
    }
}
