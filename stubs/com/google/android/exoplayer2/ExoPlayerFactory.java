/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** Makes players. */
public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultRenderersFactory renderers, DefaultTrackSelector trackSelector, DefaultDrmSessionManager<FrameworkMediaCrypto> drm) {
        // The DRM session manager is dropped here; ExoPlayer hands it to its renderers.
        return new SimpleExoPlayer(context, renderers, trackSelector);
    }
}
