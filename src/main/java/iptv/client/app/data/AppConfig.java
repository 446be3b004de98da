package iptv.client.app.data;

import app.iptv.core.prefs.AppPreferences;

public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    private AppConfig() {
    }

    /** "xtream code api" or "xtream code m3u", as the login saved it. */
    public String getLoginType() {
        return SessionInfo.prefs().getString("login_type", null);
    }

    public boolean isRecordingDisabled() {
        return AppPreferences.prefs().getBoolean("recording_disabled", false);
    }
}
