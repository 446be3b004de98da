/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2;

import java.io.IOException;

/** A playback failure; type e is 0 for a source error, whose cause d() returns. */
public final class j_2 extends Exception {
    public final int e;

    public j_2(int type, Throwable cause) {
        super(cause);
        e = type;
    }

    public IOException d() {
        return (IOException) getCause();
    }
}
