/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.trackselection;

import android.os.Parcel;
import android.os.Parcelable;

/** Selects tracks under its parameters. */
public class DefaultTrackSelector {
    private Parameters parameters;

    public DefaultTrackSelector(g_2.a trackSelectionFactory) {
    }

    public void K(Parameters parameters) {
        this.parameters = parameters;
    }

    public Parameters w() {
        return parameters;
    }

    public c g() {
        return null;
    }

    /** The tracks mapped to renderers. */
    public static final class c {
        public int h(int trackType) {
            return 0;
        }
    }

    public static final class d_2 {
        public Parameters a() {
            return new Parameters();
        }
    }

    public static final class Parameters implements Parcelable {
        public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
            @Override
            public Parameters createFromParcel(Parcel in) {
                return new Parameters();
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
