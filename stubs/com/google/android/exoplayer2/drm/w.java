/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.drm;

/** A DRM scheme that cannot be used; reason e is 1 for an unsupported scheme. */
public final class w extends Exception {
    public final int e;

    public w(int reason) {
        e = reason;
    }
}
