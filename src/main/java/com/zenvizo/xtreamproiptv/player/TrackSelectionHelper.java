package com.zenvizo.xtreamproiptv.player;

import android.app.Activity;

import com.google.android.exoplayer2.h0;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** A dialog of the tracks the selector mapped, a choice per renderer. */
public final class TrackSelectionHelper {
    private TrackSelectionHelper() {
    }

    public static void showTrackSelection(Activity activity, DefaultTrackSelector trackSelector, h0 player) {
    }
}
