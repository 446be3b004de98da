/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.HashMap;
import java.util.Map;

/** The license callback: URL and key request properties; no license request is made. */
public final class HttpMediaDrmCallback {
    public final String licenseUrl;
    public final Map<String, String> keyRequestProperties = new HashMap<>();

    public HttpMediaDrmCallback(String licenseUrl, DataSource.Factory dataSourceFactory) {
        this.licenseUrl = licenseUrl;
    }

    public void setKeyRequestProperty(String key, String value) {
        keyRequestProperties.put(key, value);
    }
}
