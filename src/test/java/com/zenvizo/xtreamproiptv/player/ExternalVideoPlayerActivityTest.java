/*
 * Plays media in ExternalVideoPlayerActivity under Robolectric, fed by a loopback HTTP server that
 * each test starts afresh and stops after. Each test builds an intent, starts the activity with
 * start(), and waits with until() or ready() while the player opens its source on its own thread
 * and posts reports to the main looper. Timed behaviour (seek batching, overlays, retries) is
 * checked by advancing the looper clock with idle(). Results are read from what
 * onSaveInstanceState writes, passed through a Parcel by state(), and fail() injects player errors
 * by calling the player's listeners through reflection.
 */
package com.zenvizo.xtreamproiptv.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.sun.net.httpserver.HttpServer;
import com.zona.premium.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ExternalVideoPlayerActivityTest {
    /**
     * Gives each test fresh files, used as the file URIs that ACTION_SEND shares.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    /**
     * Server root URL with the port picked at start; tests append a path such as "a.mp4".
     */
    private String base;
    /**
     * Counts every request served; it is atomic because the handler runs on server threads while
     * the test reads it on its own.
     */
    private final AtomicInteger requests = new AtomicInteger();

    /** Serves every path as video/mp4 (.wmv as video/x-ms-wmv), except "missing" paths: 404. */
    @Before
    public void serve() throws IOException {
        // Port 0 lets the system pick a free port, read back for base; backlog 0 takes the system
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            // Any path containing "missing" is refused, e.g. "missing.mp4" gets 404 and no body.
            boolean found = !path.contains("missing");
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".wmv") ? "video/x-ms-wmv" : "video/mp4");
            // A length of -1 tells HttpServer there is no body; found paths announce exactly the 4
            // bytes written next.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? 4 : -1);
            if (found) {
                exchange.getResponseBody().write(new byte[4]);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // A delay of 0 closes at once without waiting for open exchanges.
        server.stop(0);
    }

    private static ActivityController<ExternalVideoPlayerActivity> start(Intent intent) {
        // setup() takes the activity through create, start and resume, so the player exists and
        // has begun preparing when this returns.
        return Robolectric.buildActivity(ExternalVideoPlayerActivity.class, intent).setup();
    }

    private Intent view(String path) {
        // The MIME type matters: unsupportedIntentsLeave shows the same ACTION_VIEW URL without a
        // type being refused.
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(base + path), "video/*");
    }

    /** Waits for the ready state: progress bar hidden, no error status. */
    private static ExternalVideoPlayerActivity ready(ExternalVideoPlayerActivity activity) throws InterruptedException {
        until(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // Ready must also mean no error: a hidden progress bar alone would match the failed-retry
        // case.
        assertEquals(View.GONE, activity.findViewById(R.id.app_video_status).getVisibility());
        return activity;
    }

    /** Idles the main looper in 20 ms steps while background I/O runs, until done; returns the ms it took. */
    private static long until(BooleanSupplier done) throws InterruptedException {
        long start = SystemClock.uptimeMillis();
        // Each round sleeps 5 ms of real time so the player's thread and the server can answer,
        // then runs 20 ms of looper time; the cap of 1000 rounds is 20 s of looper time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Fails the test when the cap ran out before the condition held.
        assertTrue(done.getAsBoolean());
        // The looper clock is paused under Robolectric, so this is looper time in steps of 20 ms,
        // not wall time.
        return SystemClock.uptimeMillis() - start;
    }

    private static void idle(long ms) {
        // Runs every task that falls due in the next ms of looper time, such as the delayed seek
        // or overlay hide.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The saved state, through a Parcel as the system may keep it. */
    private static Bundle state(ExternalVideoPlayerActivity activity) {
        Bundle out = new Bundle();
        activity.onSaveInstanceState(out);
        // The Parcel round trip makes the check fail if anything saved cannot be written to a
        // Parcel.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(out);
        parcel.setDataPosition(0);
        // The activity's class loader is needed to read back the track selector parameters stored
        // inside the bundle.
        Bundle state = parcel.readBundle(activity.getClassLoader());
        parcel.recycle();
        return state;
    }

    private static int videoChoice(Bundle state) {
        // The argument 2 equals C.TRACK_TYPE_VIDEO; the tests expect -1 here once the Off item is
        // picked.
        return state.<DefaultTrackSelector.Parameters>getParcelable("track_selector_parameters").choice(2);
    }

    /** Reports a source error with this cause to the player's listeners, as the player does. */
    @SuppressWarnings("unchecked")
    private static void fail(ExternalVideoPlayerActivity activity, Exception cause) throws Exception {
        // Reaches the private player field, then its private listeners list, which SimpleExoPlayer
        // fills through addListener.
        Field playerField = ExternalVideoPlayerActivity.class.getDeclaredField("player");
        playerField.setAccessible(true);
        Object player = playerField.get(activity);
        Field listenersField = player.getClass().getDeclaredField("listeners");
        listenersField.setAccessible(true);
        for (Player.EventListener listener : (List<Player.EventListener>) listenersField.get(player)) {
            // Listeners run here on the calling thread, not through the looper, so the activity
            // has reacted when fail() returns.
            listener.onPlayerError(new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, cause));
        }
    }

    private static void press(Activity activity, int keyCode) {
        // Down then up makes one press; mediaKeysActOncePerPressAndCenterShowsController relies on
        // each press acting once.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private static void click(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        // Expected texts come from the app's resources so they follow the strings the activity
        // shows.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void sharedVideoAndAudioFilesPlay() throws Exception {
        // Granting before start means no permission request is needed, unlike
        // fileUriPlaysOnceReadAccessIsGranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // One video and one audio share, the audio with a wildcard subtype; both must reach the
        // ready state.
        for (String[] shared : new String[][] {{"video/mp4", "clip.mp4"}, {"audio/*", "song.wav"}}) {
            File file = folder.newFile(shared[1]);
            Intent send = new Intent(Intent.ACTION_SEND).setType(shared[0])
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            assertFalse(ready(start(send).get()).isFinishing());
        }
    }

    @Test
    public void fileUriPlaysOnceReadAccessIsGranted() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(folder.newFile("clip.mp4")));
        ExternalVideoPlayerActivity activity = start(send).get();
        // Without read access the activity asks for it; the shadow records the request code and
        // permissions to answer with.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The grant goes into the shadow first so a recheck by the activity passes, then the
        // result is delivered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        ready(activity);
    }

    @Test
    public void viewedUrlPlaysTitledWithItsName() throws Exception {
        // The title is the last path segment: "movies/film.mp4" shows as "film.mp4".
        assertEquals("film.mp4", text(ready(start(view("movies/film.mp4")).get()), R.id.exo_title));
    }

    @Test
    public void timeshiftUrlPlays() throws Exception {
        // The "timeshift" action takes its URL from the "url" extra, not from the intent data.
        ready(start(new Intent("timeshift").setType("video/*").putExtra("url", base + "live/7.ts")).get());
    }

    @Test
    public void unsupportedIntentsLeave() {
        // Each lacks one thing: a view with no type, a share with no stream, a timeshift with no
        // url.
        Intent[] intents = {new Intent(Intent.ACTION_VIEW, Uri.parse(base + "a.mp4")),
                new Intent(Intent.ACTION_SEND).setType("video/*"), new Intent("timeshift").setType("video/*")};
        for (Intent intent : intents) {
            // Clears earlier toasts so the latest one belongs to this intent.
            ShadowToast.reset();
            assertTrue(start(intent).get().isFinishing());
            assertEquals("file not supported", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void unknownDrmSchemeFinishes() {
        assertTrue(start(view("a.mp4").putExtra("drm_scheme", "nodrm")).get().isFinishing());
        assertEquals(string(R.string.error_drm_unsupported_scheme), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void randomAbrPlaysAndUnknownIsRefused() throws Exception {
        ready(start(view("a.mp4").putExtra("abr_algorithm", "random")).get());
        // "random" is accepted while "greedy" finishes the activity with the
        // unrecognized-algorithm toast.
        assertTrue(start(view("a.mp4").putExtra("abr_algorithm", "greedy")).get().isFinishing());
        assertEquals(string(R.string.error_unrecognized_abr_algorithm), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unopenableUriIsRetriedEvery3sFiveTimesThenShowsError() throws Exception {
        ExternalVideoPlayerActivity activity = start(view("missing.mp4")).get();
        for (int n = 1; n <= 5; n++) {
            // The toast text has a space before the closing parenthesis, e.g. "... (1/5 )".
            String retrying = string(R.string.play_back_error) + " (" + n + "/5 )";
            long waited = until(() -> retrying.equals(ShadowToast.getTextOfLatestToast()));
            // Each retry toast comes at least 3 s and under 6 s of looper time after the previous
            // one was seen.
            assertTrue(waited >= 3000 && waited < 6000);
        }
        until(() -> activity.findViewById(R.id.app_video_status).getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.playback_error_message), text(activity, R.id.app_video_status_text));
        // No sixth retry: the last toast is still the fifth.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(5/5 )"));
    }

    @Test
    public void behindLiveWindowErrorPreparesTheStreamAgainFromTheStart() throws Exception {
        ExternalVideoPlayerActivity activity = ready(start(view("live/7.ts")).get());
        // One click moves the position off zero; three clicks give 30000 in
        // rotationKeepsTrackChoiceAndResumesAtSavedPosition.
        click(activity, R.id.exo_ffwdd, 1);
        // One second lets the batched seek apply, as seekPressesBatchIntoOneSeekAfterASecond
        // shows.
        idle(1000);
        int served = requests.get();
        fail(activity, new BehindLiveWindowException());
        // A new request proves the source was opened again, not just left failed.
        until(() -> requests.get() > served);
        // Position 0 after ready shows the stream restarted from the start rather than at the
        // seeked position.
        assertEquals(0, state(ready(activity)).getLong("position"));
    }

    @Test
    public void aspectButtonCyclesModesAndNextStartRestoresIt() throws Exception {
        ExternalVideoPlayerActivity activity = ready(start(view("a.mp4")).get());
        AspectRatioFrameLayout frame = activity.findViewById(R.id.exo_content_frame);
        int[] labels = {R.string.exo_fixed_width, R.string.exo_fixed_height, R.string.exo_fill, R.string.exo_zoom,
                R.string.exo_fit};
        for (int i = 0; i < labels.length; i++) {
            click(activity, R.id.btn_aspect_ratio, 1);
            assertEquals(string(labels[i]), text(activity, R.id.app_aspect_ratio_text));
            // Labels pair with resize modes 1, 2, 3, 4 and then 0: the fifth click wraps back to
            // the first mode.
            assertEquals((i + 1) % 5, frame.getResizeMode());
        }
        // The aspect overlay stays up for 3000 ms of looper time after the last click and is gone
        // at exactly 3000.
        idle(2999);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_aspect_ratio).getVisibility());
        idle(1);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_aspect_ratio).getVisibility());
        // One more click leaves fixed width chosen; a new activity starts from it, so its first
        // click shows fixed height.
        click(activity, R.id.btn_aspect_ratio, 1);
        ExternalVideoPlayerActivity next = ready(start(view("a.mp4")).get());
        click(next, R.id.btn_aspect_ratio, 1);
        assertEquals(string(R.string.exo_fixed_height), text(next, R.id.app_aspect_ratio_text));
    }

    @Test
    public void seekPressesBatchIntoOneSeekAfterASecond() throws Exception {
        ExternalVideoPlayerActivity activity = ready(start(view("a.mp4")).get());
        for (int i = 0; i < 3; i++) {
            press(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        }
        // Three presses add up to one overlay of +30s, 10 s each.
        assertEquals("+30s", text(activity, R.id.tv_seek_overlay));
        idle(999);
        // At 999 ms nothing has been applied; at 1000 ms the whole batch lands as one seek.
        assertEquals(0, state(activity).getLong("position"));
        idle(1);
        assertEquals(30000, state(activity).getLong("position"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_seek_overlay).getVisibility());
        // Four rewinds from 30 s add up to -40s, and the applied result stops at 0 rather than
        // going negative.
        click(activity, R.id.exo_reww, 4);
        assertEquals("-40s", text(activity, R.id.tv_seek_overlay));
        idle(1000);
        assertEquals(0, state(activity).getLong("position"));
    }

    @Test
    public void mediaKeysActOncePerPressAndCenterShowsController() throws Exception {
        ExternalVideoPlayerActivity activity = ready(start(view("a.mp4")).get());
        View playerView = activity.findViewById(R.id.playerView);
        press(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        // "auto_play" follows play-when-ready, so one play/pause press turns it on.
        assertTrue(state(activity).getBoolean("auto_play"));
        assertEquals(View.GONE, activity.findViewById(R.id.exo_controller).getVisibility());
        assertEquals(4102, playerView.getSystemUiVisibility());
        // Only a key-up for center is sent; it is consumed and shows the controller with focus on
        // play.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_controller).getVisibility());
        assertEquals(0, playerView.getSystemUiVisibility());
        assertTrue(activity.findViewById(R.id.exo_play).isFocused());
        // Pause twice and play twice: each press acts once, and repeating the same key leaves the
        // state unchanged.
        press(activity, KeyEvent.KEYCODE_MEDIA_PAUSE);
        press(activity, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(state(activity).getBoolean("auto_play"));
        press(activity, KeyEvent.KEYCODE_MEDIA_PLAY);
        press(activity, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(state(activity).getBoolean("auto_play"));
    }

    @Test
    public void leavingWithTheControllerShownPausesAndReturningPlaysOn() throws Exception {
        ActivityController<ExternalVideoPlayerActivity> controller = start(view("a.mp4"));
        ready(controller.get());
        // Pausing the activity saves auto_play false; resuming turns it back on.
        assertFalse(state(controller.pause().get()).getBoolean("auto_play"));
        assertTrue(state(controller.resume().get()).getBoolean("auto_play"));
    }

    @Test
    public void trackerButtonChoiceLandsInParameters() throws Exception {
        ExternalVideoPlayerActivity activity = ready(start(view("a.mp4")).get());
        click(activity, R.id.btn_player_tracker, 1);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Off plus one entry for the single served track, named by its video/mp4 type.
        assertArrayEquals(new CharSequence[] {"Video: Off", "Video: video/mp4"}, dialog.getItems());
        dialog.clickOnItem(0);
        assertEquals(-1, videoChoice(state(activity)));
    }

    @Test
    public void unsupportedVideoTypeShowsToast() throws Exception {
        // The server sends clip.wmv as video/x-ms-wmv, which DefaultRenderersFactory does not
        // take, so playback still becomes ready but a toast warns.
        ready(start(view("clip.wmv")).get());
        assertEquals(string(R.string.error_unsupported_video), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotationKeepsTrackChoiceAndResumesAtSavedPosition() throws Exception {
        ActivityController<ExternalVideoPlayerActivity> controller = start(view("a.mp4"));
        ready(controller.get());
        click(controller.get(), R.id.btn_player_tracker, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(controller.get(), R.id.exo_ffwdd, 3);
        idle(1000);
        // Recreating restores the saved state: the 30 s position and the Off choice for video both
        // survive.
        Bundle state = state(ready(controller.recreate().get()));
        assertEquals(30000, state.getLong("position"));
        assertEquals(-1, videoChoice(state));
    }
}
