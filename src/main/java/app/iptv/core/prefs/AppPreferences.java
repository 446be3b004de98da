/*
 * Reads and writes the app's own settings in a private SharedPreferences file; each call fetches
 * the file again through DemoApplication's context, so DemoApplication.onCreate must already have
 * run.
 */
package app.iptv.core.prefs;

import android.content.SharedPreferences;

import com.zenvizo.xtreamproiptv.player.DemoApplication;

/** The app's own settings, kept in the "app_preferences" SharedPreferences file. */
public final class AppPreferences {
    private AppPreferences() {
    }

    public static SharedPreferences prefs() {
        return DemoApplication.context().getSharedPreferences("app_preferences", 0);
    }

    public static int getAspectRatioIndex() {
        return prefs().getInt("aspect_ratio_index", 0);
    }

    public static void setAspectRatioIndex(int index) {
        prefs().edit().putInt("aspect_ratio_index", index).apply();
    }
}
