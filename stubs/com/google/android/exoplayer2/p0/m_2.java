/* Stand-in for ExoPlayer 2 as the app shrinker left it (no registry serves it): it decodes and renders nothing. */
package com.google.android.exoplayer2.p0;

/** A data source. */
public interface m_2 {
    /** Makes data sources. */
    interface a {
        m_2 a();
    }
}
