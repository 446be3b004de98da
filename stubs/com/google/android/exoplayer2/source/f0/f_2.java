/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.source.f0;

import android.net.Uri;

import com.google.android.exoplayer2.offline.m_2;
import com.google.android.exoplayer2.source.v;

/** A DASH media source. */
public final class f_2 extends v {
    private f_2(com.google.android.exoplayer2.p0.m_2.a dataSourceFactory, Uri uri) {
        super(dataSourceFactory, uri);
    }

    public static final class d_2 {
        private final com.google.android.exoplayer2.p0.m_2.a dataSourceFactory;

        public d_2(com.google.android.exoplayer2.p0.m_2.a dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public d_2 b(m_2<?> manifestParser) {
            return this;
        }

        public f_2 a(Uri uri) {
            return new f_2(dataSourceFactory, uri);
        }
    }
}
