/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.drm;

/** The platform media crypto. */
public final class FrameworkMediaCrypto {
}
