/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2;

import java.io.IOException;

/** A playback failure; a source error's cause is what getSourceException() returns. */
public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public final int type;

    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public IOException getSourceException() {
        return (IOException) getCause();
    }
}
