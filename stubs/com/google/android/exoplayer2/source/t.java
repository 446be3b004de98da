/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.p0.m_2;

/** A progressive media source. */
public final class t implements v {
    public static final class b {
        public b(m_2.a dataSourceFactory) {
        }

        public t a(Uri uri) {
            return new t();
        }
    }
}
