/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2;

/** Constants. */
public final class C {
    /** A time that is not set. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** Media source types. */
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;
    /** Track types. */
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;

    private C() {
    }
}
