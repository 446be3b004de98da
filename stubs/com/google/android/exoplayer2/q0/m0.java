/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2.q0;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import java.util.UUID;

/** Utilities. */
public final class m0 {
    public static final int a = Build.VERSION.SDK_INT;

    private m0() {
    }

    public static boolean j(Uri... uris) {
        return true;
    }

    public static boolean X(Activity activity, Uri... uris) {
        return false;
    }

    public static UUID C(String scheme) {
        return null;
    }

    public static int P(Uri uri, String overrideExtension) {
        return 3;
    }
}
