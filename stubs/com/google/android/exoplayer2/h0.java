/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.q0.n;
import com.google.android.exoplayer2.source.v;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** The player. */
public class h0 {
    h0(Context context, i_2 renderers, DefaultTrackSelector trackSelector) {
    }

    public void n(z.a listener) {
    }

    public void h0(n logger) {
    }

    public void u(boolean playWhenReady) {
    }

    public boolean h() {
        return false;
    }

    public void f(int window, long positionMs) {
    }

    public void seekTo(long positionMs) {
    }

    public void l0(v source, boolean resetPosition, boolean resetState) {
    }

    public long getCurrentPosition() {
        return 0;
    }

    public int s() {
        return 0;
    }

    public long w() {
        return 0;
    }

    public j_2 k() {
        return null;
    }

    public void m0() {
    }
}
