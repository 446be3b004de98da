/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.q0.n;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.v;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.h_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The player: it opens its source off the main thread; its listeners hear it on the main looper. */
public class h0 {
    private final i_2 renderers;
    private final DefaultTrackSelector trackSelector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<z.a> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private boolean released;
    private int state = 1;
    private int window;
    private long position;
    private j_2 error;

    h0(Context context, i_2 renderers, DefaultTrackSelector trackSelector) {
        this.renderers = renderers;
        this.trackSelector = trackSelector;
    }

    public void n(z.a listener) {
        listeners.add(listener);
    }

    public void h0(n logger) {
        listeners.add(logger);
    }

    public void u(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            post(() -> setState(state));
        }
    }

    public boolean h() {
        return playWhenReady;
    }

    public void f(int window, long positionMs) {
        this.window = window;
        seekTo(positionMs);
    }

    /** Nothing plays, so the position moves only here. */
    public void seekTo(long positionMs) {
        position = positionMs;
        post(() -> {
            for (z.a listener : listeners) {
                listener.e(1);
            }
        });
    }

    public void l0(v source, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            window = 0;
            position = 0;
        }
        error = null;
        post(() -> setState(2));
        new Thread(() -> {
            try {
                String mimeType = source.open();
                post(() -> {
                    TrackGroupArray tracks = new TrackGroupArray(mimeType == null
                            ? Collections.emptyList() : Collections.singletonList(mimeType));
                    h_2 selections = trackSelector.selectTracks(renderers, tracks);
                    for (z.a listener : listeners) {
                        listener.I(tracks, selections);
                    }
                    setState(3);
                });
            } catch (IOException e) {
                post(() -> {
                    state = 1;
                    error = new j_2(0, e);
                    for (z.a listener : listeners) {
                        listener.i(error);
                    }
                });
            }
        }).start();
    }

    public long getCurrentPosition() {
        return position;
    }

    public int s() {
        return window;
    }

    public long w() {
        return position;
    }

    public j_2 k() {
        return error;
    }

    public void m0() {
        released = true;
    }

    private void setState(int state) {
        this.state = state;
        for (z.a listener : listeners) {
            listener.x(playWhenReady, state);
        }
    }

    /** Runs a report on the main looper unless the player is released by then. */
    private void post(Runnable report) {
        handler.post(() -> {
            if (!released) {
                report.run();
            }
        });
    }
}
