/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.drm;

import android.media.MediaDrm;

import java.util.UUID;

/** The platform MediaDrm for a scheme. */
public final class s {
    private s() {
    }

    public static s v(UUID uuid) throws w {
        if (!MediaDrm.isCryptoSchemeSupported(uuid)) {
            throw new w(1);
        }
        return new s();
    }

    /** Releases it; nothing is decrypted, so no MediaDrm session was opened. */
    public void w() {
    }
}
