/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.q0;

import android.util.Log;

import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.h_2;
import com.google.android.exoplayer2.z;

/** Logs the player events. */
public class n implements z.a {
    private static final String TAG = "EventLogger";

    public n(DefaultTrackSelector trackSelector) {
    }

    @Override
    public void e(int reason) {
        Log.d(TAG, "positionDiscontinuity " + reason);
    }

    @Override
    public void I(TrackGroupArray trackGroups, h_2 trackSelections) {
        Log.d(TAG, "tracks " + trackGroups.mimeTypes + ", selected " + trackSelections.mimeTypes);
    }

    @Override
    public void x(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state " + playWhenReady + ", " + playbackState);
    }

    @Override
    public void i(j_2 error) {
        Log.e(TAG, "playerFailed", error);
    }
}
