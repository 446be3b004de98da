/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.drm;

import java.util.UUID;

/** The platform MediaDrm for a scheme. */
public final class s {
    public static s v(UUID uuid) throws w {
        return new s();
    }

    public void w() {
    }
}
