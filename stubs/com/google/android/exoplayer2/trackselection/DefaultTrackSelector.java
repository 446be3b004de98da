/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.trackselection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;

/** Maps the tracks to renderers by type (2 video, 1 audio, 3 text) and selects under its parameters. */
public class DefaultTrackSelector {
    private Parameters parameters;
    private MappedTrackInfo mappedTrackInfo;

    public DefaultTrackSelector(ExoTrackSelection.Factory trackSelectionFactory) {
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public MappedTrackInfo getCurrentMappedTrackInfo() {
        return mappedTrackInfo;
    }

    /** Called by the player with the tracks it found: the chosen track of each type, if a renderer takes it. */
    public TrackSelectionArray selectTracks(DefaultRenderersFactory renderers, TrackGroupArray trackGroups) {
        mappedTrackInfo = new MappedTrackInfo(renderers, trackGroups);
        List<String> selected = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            List<String> tracks = mappedTrackInfo.tracks(type);
            int choice = parameters.choice(type);
            if (choice >= 0 && choice < tracks.size() && renderers.takes(tracks.get(choice))) {
                selected.add(tracks.get(choice));
            }
        }
        return new TrackSelectionArray(selected);
    }

    /** The tracks mapped to renderers. */
    public static final class MappedTrackInfo {
        public static final int RENDERER_SUPPORT_UNSUPPORTED_TRACKS = 1;
        private final DefaultRenderersFactory renderers;
        private final List<List<String>> tracksByType = new ArrayList<>();

        MappedTrackInfo(DefaultRenderersFactory renderers, TrackGroupArray trackGroups) {
            this.renderers = renderers;
            for (int type = 0; type <= 3; type++) {
                tracksByType.add(new ArrayList<>());
            }
            for (String mimeType : trackGroups.mimeTypes) {
                String kind = mimeType.substring(0, mimeType.indexOf('/') + 1);
                int type = kind.equals("video/") ? 2 : kind.equals("audio/") ? 1 : kind.equals("text/") ? 3 : 0;
                tracksByType.get(type).add(mimeType);
            }
        }

        /** The MIME types of the tracks of a type (0 for those no renderer maps). */
        public List<String> tracks(int trackType) {
            return tracksByType.get(trackType);
        }

        /** 0 without tracks of the type, 1 when no renderer takes any of them, else 2. */
        public int getTypeSupport(int trackType) {
            List<String> tracks = tracks(trackType);
            for (String mimeType : tracks) {
                if (renderers.takes(mimeType)) {
                    return 2;
                }
            }
            return tracks.isEmpty() ? 0 : RENDERER_SUPPORT_UNSUPPORTED_TRACKS;
        }
    }

    public static final class ParametersBuilder {
        public Parameters build() {
            return new Parameters(new int[4]);
        }
    }

    /** The chosen track index per track type; -1 is off. */
    public static final class Parameters implements Parcelable {
        public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
            @Override
            public Parameters createFromParcel(Parcel in) {
                return new Parameters(in.createIntArray());
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };
        private final int[] choices;

        Parameters(int[] choices) {
            this.choices = choices;
        }

        public int choice(int trackType) {
            return choices[trackType];
        }

        public Parameters withChoice(int trackType, int track) {
            int[] copy = choices.clone();
            copy[trackType] = track;
            return new Parameters(copy);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeIntArray(choices);
        }
    }
}
