/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.p0.m_2;

import java.util.HashMap;
import java.util.Map;

/** The license callback: URL and key request properties; no license request is made. */
public final class t {
    public final String licenseUrl;
    public final Map<String, String> keyRequestProperties = new HashMap<>();

    public t(String licenseUrl, m_2.a dataSourceFactory) {
        this.licenseUrl = licenseUrl;
    }

    public void e(String key, String value) {
        keyRequestProperties.put(key, value);
    }
}
