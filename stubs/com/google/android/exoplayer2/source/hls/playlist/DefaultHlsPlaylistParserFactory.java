/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

/** The HLS playlist parser factory. */
public final class DefaultHlsPlaylistParserFactory {
    public DefaultHlsPlaylistParserFactory(List<StreamKey> streamKeys) {
    }
}
