/*
 * Static helpers for the device class, HTML text and the saved account's expiry date.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.text.Spanned;

import iptv.client.app.data.SessionInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isTv(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        // Masking drops the night-mode bits of uiMode, so only the device type is compared.
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isTablet(Context context) {
        // A shorter side of at least 600 dp counts as a tablet.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static Spanned formatHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The saved account's expiry ("exp_date", seconds since 1970) as a date, or null when it has none. */
    public static String getExpiryDate(Context context) {
        String seconds = SessionInfo.prefs().getString("exp_date", null);
        if (seconds == null || seconds.isEmpty()) {
            return null;
        }
        // Seconds become milliseconds for Date, and the date is printed in the device's default
        // time zone; text that is not a number throws NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(seconds) * 1000));
    }

    public static int longToInt(long value) {
        // Keeps only the low 32 bits, so 2^32 + 5 gives 5.
        return (int) value;
    }
}
