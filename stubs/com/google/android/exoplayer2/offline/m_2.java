/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.offline;

import java.util.List;

/** A manifest parser that keeps only the given streams. */
public final class m_2<T> {
    public m_2(T parser, List<r> streamKeys) {
    }
}
