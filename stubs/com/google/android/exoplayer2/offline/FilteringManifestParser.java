/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.offline;

import java.util.List;

/** A manifest parser that keeps only the given streams. */
public final class FilteringManifestParser<T> {
    public FilteringManifestParser(T parser, List<StreamKey> streamKeys) {
    }
}
