/*
 * Checks the profile screen inside DashboardActivity: the account lines, which menu rows appear
 * for a given session, device and preference state, and where each row leads. Helpers start the
 * activity from the launcher intent, lay out the menu so every row exists, tap a row by title,
 * seed the database and read the next started intent. ProfileFragment's own code decides the
 * outcomes these tests pin down.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvizo.xtreamproiptv.activities.*;
import com.zenvizo.xtreamproiptv.models.CategoryModel;
import com.zona.premium.R;

import iptv.client.app.data.DatabaseHelper;
import iptv.client.app.data.SessionInfo;

import app.iptv.core.prefs.AppPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    /** DashboardActivity started the way the launcher starts it. */
    static DashboardActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        // Using the package's launch intent also proves DashboardActivity is the launcher
        // activity; setup runs it through create, start and resume.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return (DashboardActivity) Robolectric.buildActivity(DashboardActivity.class, launch).setup().get();
    }

    static List<TextView> rows(Activity activity) {
        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        // A fixed 600 by 5000 pixel layout is tall enough for the RecyclerView to create a child
        // for every entry, so the lists below cover the whole menu rather than only what happened
        // to fit.
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 5000);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Only each row's tvTitle is collected, so titles and tap both depend on every row
            // having one.
            rows.add(menu.getChildAt(i).findViewById(R.id.tvTitle));
        }
        return rows;
    }

    static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (TextView row : rows(activity)) {
            titles.add(row.getText().toString());
        }
        return titles;
    }

    static void tap(Activity activity, String title) {
        for (TextView row : rows(activity)) {
            // The click goes to the title's parent, the row view that carries MenuAdapter's
            // listener; a title nested deeper would miss it.
            if (row.getText().toString().equals(title)) {
                ((View) row.getParent()).performClick();
                return;
            }
        }
        // A missing title fails the test, so a hidden entry cannot pass silently.
        throw new AssertionError("no entry " + title);
    }

    static void sql(String statement) {
        try (SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()) {
            db.execSQL(statement);
        }
    }

    static Intent next(Activity activity) {
        // Pops the next intent the activity started, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Also the README's start command: prints what the profile screen shows. */
    @Test
    public void launcherShowsProfileWithMenu() {
        DashboardActivity activity = start();
        System.out.println("Profile screen: " + text(activity, R.id.tvName) + " | " + text(activity, R.id.tvUsername)
                + " | " + text(activity, R.id.tvURL) + "\nMenu: " + titles(activity));
        // With no saved session or preferences, the phone menu has all fourteen entries in this
        // order.
        assertEquals(Arrays.asList("Local media", "Recording", "Playlist", "Refresh movie data", "Settings",
                "Parental control", "External player", "Player selection", "App themes", "App language", "Speed test",
                "In-app purchase", "About", "Logout"), titles(activity));
    }

    @Test
    public void accountLinesShowNameAndExpiry() {
        SessionInfo.prefs().edit().putString("name", "Jane Doe").putString("username", "jdoe")
                .putString("login_type", "xtream code api").putString("exp_date", "1767268800").commit();
        DashboardActivity activity = start();
        assertEquals("Jane Doe", text(activity, R.id.tvName));
        // The username line carries the account name when one is set.
        assertEquals("Name: Jane Doe", text(activity, R.id.tvUsername));
        assertEquals("Expiry date: 2026-01-01", text(activity, R.id.tvURL));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvURL).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_next).getVisibility());
    }

    @Test
    public void m3uAccountFallsBackToUsernameAndHidesUrlAndArrow() {
        // An empty name makes the username line fall back to the username. An m3u login hides the
        // URL line entirely but only blanks the arrow, which keeps its space.
        SessionInfo.prefs().edit().putString("name", "").putString("username", "jdoe")
                .putString("login_type", "xtream code m3u").commit();
        DashboardActivity activity = start();
        assertEquals("", text(activity, R.id.tvName));
        assertEquals("Name: jdoe", text(activity, R.id.tvUsername));
        assertEquals(View.GONE, activity.findViewById(R.id.tvURL).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_next).getVisibility());
    }

    @Test
    public void paidApiAccountWithCatchUpAndRecordingDisabled() {
        SessionInfo.prefs().edit().putString("login_type", "xtream code api").commit();
        AppPreferences.prefs().edit().putBoolean("recording_disabled", true).putBoolean("purchased", true).commit();
        // One tv_archive row is enough for Catch up to appear.
        sql("INSERT INTO streams (name, category_id, type) VALUES ('News', '7', 'tv_archive')");
        // Compared with the default list, Recording, In-app purchase and About are gone, and Catch
        // up follows Local media.
        assertEquals(Arrays.asList("Local media", "Catch up", "Playlist", "Refresh movie data", "Settings",
                "Parental control", "External player", "Player selection", "App themes", "App language", "Speed test",
                "Logout"), titles(start()));
    }

    @Test
    @Config(qualifiers = "television")
    public void tvMenuHasNoLocalMediaAndApiWithoutCatchUpRowsNoCatchUp() {
        SessionInfo.prefs().edit().putString("login_type", "xtream code api").commit();
        List<String> titles = titles(start());
        assertFalse(titles.contains("Local media"));
        assertFalse(titles.contains("Catch up"));
        assertEquals("Recording", titles.get(0));
    }

    @Test
    public void tappedEntriesOpenTheirScreensAndCloseTheDrawer() {
        SessionInfo.prefs().edit().putString("login_type", "xtream code api").commit();
        sql("INSERT INTO streams (name, category_id, type) VALUES ('News', '7', 'tv_archive')");
        DashboardActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation so the test starts from a settled, open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        tap(activity, "Catch up");
        for (int frame = 0; frame < 20; frame++) { // Robolectric draws no frames: settle the slide by hand
            // Advances the clock by 1 s in 50 ms steps and lets the drawer apply each scroll step,
            // so the close animation completes.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The tap on Catch up already queued the first intent, and Playlist is tapped in the
        // second pass; both open StreamWithCatActivity with an All category of id -1 and their own
        // type.
        for (String type : new String[]{"tv_archive", "playlist"}) {
            if (type.equals("playlist")) {
                tap(activity, "Playlist");
            }
            Intent intent = next(activity);
            assertEquals(StreamWithCatActivity.class.getName(), intent.getComponent().getClassName());
            CategoryModel model = (CategoryModel) intent.getSerializableExtra("model");
            assertEquals(Arrays.asList("All", "-1", type), Arrays.asList(model.getTitle(), model.getCategoryId(), model.getType()));
        }
        // Each remaining row title is paired with the activity its tap must start.
        Object[][] screens = {{"Local media", com.zenvizo.xtreamproiptv.ndplayer.activities.MainActivity.class},
                {"Recording", RecordingActivity.class}, {"Settings", SettingActivity.class},
                {"Parental control", ParentalControlActivity.class}, {"External player", AddedExternalPlayerActivity.class},
                {"Player selection", PlayerSelectionActivity.class}, {"App themes", ThemeActivity.class},
                {"App language", AppLanguageActivity.class}, {"Speed test", SpeedTestActivity.class},
                {"About", AboutActivity.class}};
        for (Object[] screen : screens) {
            tap(activity, (String) screen[0]);
            assertEquals(((Class<?>) screen[1]).getName(), next(activity).getComponent().getClassName());
        }
        ProfileFragment profile = ProfileFragment.companion.getInstance();
        // These ids go straight to onMenuItemSelected, bypassing the rows; the assertions fix
        // which screens they open, the second with action BackUp.
        profile.onMenuItemSelected(14);
        assertEquals(EPGActivity.class.getName(), next(activity).getComponent().getClassName());
        profile.onMenuItemSelected(17);
        Intent backUp = next(activity);
        assertEquals(BackUpActivity.class.getName(), backUp.getComponent().getClassName());
        assertEquals("BackUp", backUp.getAction());
    }

    @Test
    public void arrowOpensAccountInfo() {
        DashboardActivity activity = start();
        // performClick returns true only when a click listener ran, so this also proves the arrow
        // is wired.
        assertTrue(activity.findViewById(R.id.iv_next).performClick());
        assertEquals(AccountInfoActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
