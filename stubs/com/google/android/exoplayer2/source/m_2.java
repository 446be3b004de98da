/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.source;

import java.io.IOException;

/** The playback position fell behind the live window. */
public final class m_2 extends IOException {
}
