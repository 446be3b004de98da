/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import com.google.android.exoplayer2.C;

import java.util.Locale;
import java.util.UUID;

/** Utilities. */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    /** Whether the platform's network security policy lets each http URI go in cleartext. */
    public static boolean checkCleartextTrafficPermitted(Uri... uris) {
        for (Uri uri : uris) {
            if ("http".equals(uri.getScheme()) && SDK_INT >= 24
                    && !NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(uri.getHost())) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the read-storage permission when a file URI needs it and it isn't granted; says whether it asked. */
    public static boolean maybeRequestReadExternalStoragePermission(Activity activity, Uri... uris) {
        if (SDK_INT < 23) {
            return false;
        }
        for (Uri uri : uris) {
            if ("file".equals(uri.getScheme()) && activity.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                return true;
            }
        }
        return false;
    }

    /** The UUID of a DRM scheme name or UUID string, else null. */
    public static UUID getDrmUuid(String scheme) {
        if (scheme == null) {
            return null;
        }
        switch (scheme.toLowerCase(Locale.US)) {
            case "widevine":
                return UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
            case "playready":
                return UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95");
            case "clearkey":
                return UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e");
            default:
                try {
                    return UUID.fromString(scheme);
                } catch (IllegalArgumentException e) {
                    return null;
                }
        }
    }

    /** The source type from the extension. */
    public static int inferContentType(Uri uri, String overrideExtension) {
        String name = (overrideExtension == null || overrideExtension.isEmpty()
                ? String.valueOf(uri.getPath()) : "." + overrideExtension).toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (name.endsWith(".ism") || name.endsWith(".isml")) {
            return C.TYPE_SS;
        } else if (name.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        }
        return C.TYPE_OTHER;
    }
}
