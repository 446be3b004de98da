/*
 * Runs the menu's movie refresh and logout against a local player API server. Setup serves a
 * two-movie JSON file and points the session at the server with matching credentials. Each test
 * then taps the menu entry, waits for the toast and counts the movie rows in the database.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.zenvizo.xtreamproiptv.activities.DashboardActivity;

import iptv.client.app.data.DatabaseHelper;
import iptv.client.app.data.SessionInfo;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import provider.PlayerApiServer;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private PlayerApiServer server;

    @Before
    public void startProvider() throws Exception {
        Path movies = Files.createTempFile("movies", ".json");
        Files.writeString(movies, "[{\"stream_id\":11,\"name\":\"Heat\",\"category_id\":\"3\",\"stream_type\":\"movie\"},"
                + "{\"stream_id\":12,\"name\":\"Ronin\",\"category_id\":\"4\",\"stream_type\":\"movie\"}]");
        server = new PlayerApiServer(0, movies, "jdoe", "secret");
        // commit, not apply, so the session is written before the refresh reads it.
        SessionInfo.prefs().edit().putString("server_url", "http://127.0.0.1:" + server.port())
                .putString("username", "jdoe").putString("password", "secret").commit();
    }

    @After
    public void stopProvider() {
        server.stop();
    }

    private static String refreshFromMenu() throws InterruptedException {
        ProfileFragmentTest.tap(ProfileFragmentTest.start(), "Refresh movie data");
        // Polls up to 100 times at 50 ms, about 5 s in all, idling the main looper so the posted
        // callback runs and its toast appears.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50); // the download runs on a thread of its own
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static long movies() {
        try (SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()) {
            return DatabaseUtils.queryNumEntries(db, "streams", "type = 'movie'");
        }
    }

    @Test
    public void refreshStoresTheServedMovies() throws Exception {
        // A stale movie row proves the refresh replaces rather than adds: 2 rows remain, not 3.
        ProfileFragmentTest.sql("INSERT INTO streams (name, type) VALUES ('Old', 'movie')");
        assertEquals("2 movies refreshed", refreshFromMenu());
        assertEquals(2, movies());
    }

    @Test
    public void refusedLoginOrUnreachableServerReportsErrorAndKeepsMovies() throws Exception {
        ProfileFragmentTest.sql("INSERT INTO streams (name, type) VALUES ('Old', 'movie')");
        SessionInfo.prefs().edit().putString("password", "wrong").commit();
        // A wrong password makes the server refuse, and download's status check surfaces the
        // refusal as HTTP 401.
        assertEquals("Refresh failed: HTTP 401", refreshFromMenu());
        server.stop();
        SessionInfo.prefs().edit().putString("password", "secret").commit();
        ShadowToast.reset();
        // With the server stopped, the message depends on how the connection failed, so only its
        // prefix is checked; ShadowToast.reset first makes the poll wait for this new toast.
        assertTrue(refreshFromMenu().startsWith("Refresh failed: "));
        // Both failures left the stale row untouched.
        assertEquals(1, movies());
    }

    @Test
    public void logoutForgetsTheAccountAndClosesTheDashboard() {
        DashboardActivity activity = ProfileFragmentTest.start();
        ProfileFragmentTest.tap(activity, "Logout");
        // Logout cleared the session and finished the activity passed as context.
        assertNull(SessionInfo.instance.getUsername());
        assertTrue(activity.isFinishing());
    }
}
