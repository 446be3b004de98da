/* Stand-in for ExoPlayer 2 as the app shrinker left it (no registry serves it): it decodes and renders nothing. */
package com.google.android.exoplayer2.drm;

/** A DRM scheme that cannot be used; reason e is 1 for an unsupported scheme. */
public final class w extends Exception {
    public final int e;

    public w(int reason) {
        e = reason;
    }
}
