/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.drm;

import android.media.MediaDrm;

import java.util.UUID;

/** The platform MediaDrm for a scheme. */
public final class FrameworkMediaDrm {
    private FrameworkMediaDrm() {
    }

    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        if (!MediaDrm.isCryptoSchemeSupported(uuid)) {
            throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
        }
        return new FrameworkMediaDrm();
    }

    /** Releases it; nothing is decrypted, so no MediaDrm session was opened. */
    public void release() {
    }
}
