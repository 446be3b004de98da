/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.drm;

import java.util.HashMap;
import java.util.UUID;

/** The DRM session manager. */
public class DefaultDrmSessionManager<T> {
    public final UUID uuid;
    public final FrameworkMediaDrm mediaDrm;
    public final HttpMediaDrmCallback callback;
    public final HashMap<String, String> optionalKeyRequestParameters;
    public final boolean multiSession;

    /**
     * Only stores its arguments, while ExoPlayer's manager acquires and releases DRM sessions with
     * them.
     */
    public DefaultDrmSessionManager(UUID uuid, FrameworkMediaDrm mediaDrm, HttpMediaDrmCallback callback, HashMap<String, String> optionalKeyRequestParameters, boolean multiSession) {
        this.uuid = uuid;
        this.mediaDrm = mediaDrm;
        this.callback = callback;
        this.optionalKeyRequestParameters = optionalKeyRequestParameters;
        this.multiSession = multiSession;
    }
}
