/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.source.g0;

import android.net.Uri;

import com.google.android.exoplayer2.p0.m_2;
import com.google.android.exoplayer2.source.v;

/** An HLS media source. */
public final class l_2 implements v {
    public static final class b {
        public b(m_2.a dataSourceFactory) {
        }

        public b b(com.google.android.exoplayer2.source.g0.s.b playlistParserFactory) {
            return this;
        }

        public l_2 a(Uri uri) {
            return new l_2();
        }
    }
}
