/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.source;

import java.io.IOException;

/** The playback position fell behind the live window. */
public final class BehindLiveWindowException extends IOException {
}
