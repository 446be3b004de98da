/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.p0;

/** A data source. */
public interface m_2 {
    /** Makes data sources. */
    interface a {
        m_2 a();
    }
}
