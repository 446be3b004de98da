/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.source.g0.s;

import com.google.android.exoplayer2.offline.r;

import java.util.List;

/** The HLS playlist parser factory. */
public final class b {
    public b(List<r> streamKeys) {
    }
}
