/*
 * Builds a track dialog from the selector's current mapping, walking video, audio and text in that
 * order and skipping types that have no tracks. Labels and [track type, track index] pairs are
 * collected side by side, so the dialog's tapped position picks its pair; TRACK_TYPES and
 * RENDERER_NAMES must stay index-aligned for each label to name the right type.
 */
package com.zenvizo.xtreamproiptv.player;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.zona.premium.R;

import java.util.ArrayList;
import java.util.List;

/** A dialog of the tracks the selector mapped, a choice per renderer. */
public final class TrackSelectionHelper {
    private static final int[] TRACK_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};
    private static final String[] RENDERER_NAMES = {"Video", "Audio", "Text"};

    private TrackSelectionHelper() {
    }

    /** Each renderer lists "Off" and its tracks; a choice goes into the selector's parameters. */
    public static void showTrackSelection(Activity activity, DefaultTrackSelector trackSelector, SimpleExoPlayer player) {
        // No selector, no player or no mapping yet means no dialog at all.
        DefaultTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector == null || player == null ? null : trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<int[]> choices = new ArrayList<>();
        for (int i = 0; i < TRACK_TYPES.length; i++) {
            List<String> tracks = mappedTrackInfo.tracks(TRACK_TYPES[i]);
            if (tracks.isEmpty()) {
                continue;
            }
            // Starting at -1 puts the Off entry first; for example, two audio tracks give "Audio:
            // Off" and then the two tracks, with choices [audio, -1], [audio, 0] and [audio, 1].
            for (int track = -1; track < tracks.size(); track++) {
                labels.add(RENDERER_NAMES[i] + ": "
                        + (track < 0 ? activity.getString(R.string.track_off) : tracks.get(track)));
                choices.add(new int[] {TRACK_TYPES[i], track});
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.select_tracks)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    int[] choice = choices.get(which);
                    trackSelector.setParameters(trackSelector.getParameters().withChoice(choice[0], choice[1]));
                })
                .show();
    }
}
