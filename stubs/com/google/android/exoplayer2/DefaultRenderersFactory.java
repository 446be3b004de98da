/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The renderers: which sample MIME types they take. */
public class DefaultRenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;
    private static final Set<String> TAKEN = new HashSet<>(Arrays.asList(
            "video/mp4", "video/mpeg", "video/mp2t", "video/webm", "video/x-matroska", "video/3gpp",
            "video/x-flv", "video/quicktime", "audio/mpeg", "audio/mp4", "audio/aac", "audio/ogg",
            "audio/opus", "audio/flac", "audio/x-wav", "audio/wav", "audio/webm", "text/vtt"));

    /**
     * Both arguments are ignored here, whereas ExoPlayer keeps them to build its renderers.
     */
    public DefaultRenderersFactory(Context context, int extensionRendererMode) {
    }

    public boolean takes(String mimeType) {
        return TAKEN.contains(mimeType);
    }
}
