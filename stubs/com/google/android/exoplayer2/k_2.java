/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.l_2;
import com.google.android.exoplayer2.drm.r;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** Makes players. */
public final class k_2 {
    private k_2() {
    }

    public static h0 f(Context context, i_2 renderers, DefaultTrackSelector trackSelector, l_2<r> drm) {
        return new h0(context, renderers, trackSelector);
    }
}
