/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.EventLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The player: it opens its source off the main thread; its listeners hear it on the main looper. */
public class SimpleExoPlayer {
    private final DefaultRenderersFactory renderers;
    private final DefaultTrackSelector trackSelector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private boolean released;
    private int state = 1;
    private int window;
    private long position;
    private ExoPlaybackException error;

    SimpleExoPlayer(Context context, DefaultRenderersFactory renderers, DefaultTrackSelector trackSelector) {
        this.renderers = renderers;
        this.trackSelector = trackSelector;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addAnalyticsListener(EventLogger logger) {
        listeners.add(logger);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            post(() -> setState(state));
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(int window, long positionMs) {
        this.window = window;
        seekTo(positionMs);
    }

    /** Nothing plays, so the position moves only here. */
    public void seekTo(long positionMs) {
        position = positionMs;
        post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onPositionDiscontinuity(1);
            }
        });
    }

    /**
     * resetState is ignored here, whereas ExoPlayer clears the timeline, tracks and track
     * selections when it is true.
     */
    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            window = 0;
            position = 0;
        }
        error = null;
        post(() -> setState(Player.STATE_BUFFERING));
        new Thread(() -> {
            try {
                String mimeType = source.open();
                post(() -> {
                    TrackGroupArray tracks = new TrackGroupArray(mimeType == null
                            ? Collections.emptyList() : Collections.singletonList(mimeType));
                    TrackSelectionArray selections = trackSelector.selectTracks(renderers, tracks);
                    for (Player.EventListener listener : listeners) {
                        listener.onTracksChanged(tracks, selections);
                    }
                    setState(Player.STATE_READY);
                });
            } catch (IOException e) {
                post(() -> {
                    state = 1;
                    error = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e);
                    for (Player.EventListener listener : listeners) {
                        listener.onPlayerError(error);
                    }
                });
            }
        }).start();
    }

    public long getCurrentPosition() {
        return position;
    }

    public int getCurrentWindowIndex() {
        return window;
    }

    public long getContentPosition() {
        return position;
    }

    public ExoPlaybackException getPlayerError() {
        return error;
    }

    /**
     * Only stops further posted reports here; ExoPlayer also stops playback and frees its
     * renderers and source.
     */
    public void release() {
        released = true;
    }

    private void setState(int state) {
        this.state = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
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
