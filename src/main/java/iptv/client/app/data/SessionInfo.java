/*
 * Read-only view of the saved account: every getter fetches the private "session" file anew and
 * returns null for a key the login never wrote. Writing and clearing go through prefs() directly,
 * as logout and the tests do.
 */
package iptv.client.app.data;

import android.content.SharedPreferences;

import com.zenvizo.xtreamproiptv.player.DemoApplication;

/** The saved account, in the "session" SharedPreferences file that the login writes. */
public final class SessionInfo {
    public static final SessionInfo instance = new SessionInfo();

    private SessionInfo() {
    }

    public static SharedPreferences prefs() {
        return DemoApplication.context().getSharedPreferences("session", 0);
    }

    public String getName() {
        return prefs().getString("name", null);
    }

    public String getUsername() {
        return prefs().getString("username", null);
    }

    public String getPassword() {
        return prefs().getString("password", null);
    }

    public String getServerUrl() {
        return prefs().getString("server_url", null);
    }
}
