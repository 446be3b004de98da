/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.drm;

import java.util.HashMap;
import java.util.UUID;

/** The DRM session manager. */
public class l_2<T> {
    public final UUID uuid;
    public final s mediaDrm;
    public final t callback;
    public final HashMap<String, String> optionalKeyRequestParameters;
    public final boolean multiSession;

    public l_2(UUID uuid, s mediaDrm, t callback, HashMap<String, String> optionalKeyRequestParameters, boolean multiSession) {
        this.uuid = uuid;
        this.mediaDrm = mediaDrm;
        this.callback = callback;
        this.optionalKeyRequestParameters = optionalKeyRequestParameters;
        this.multiSession = multiSession;
    }
}
