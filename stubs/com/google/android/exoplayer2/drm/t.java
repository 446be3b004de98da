/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.p0.m_2;

/** The license callback: URL and key request properties. */
public final class t {
    public t(String licenseUrl, m_2.a dataSourceFactory) {
    }

    public void e(String key, String value) {
    }
}
