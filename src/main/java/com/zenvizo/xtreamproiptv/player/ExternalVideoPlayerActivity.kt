/*
 * Plays one media URI that another app or screen hands over by intent: a shared video or audio
 * stream, a viewed URL, or a "timeshift" url extra. It also handles optional DRM, a choice of ABR
 * algorithm, aspect-ratio cycling, batched seek jumps and remote-control keys. onCreate restores
 * or resets the track-selector parameters and the resume position, wires the buttons, then calls
 * handleIntent, which sets mediaUri and calls preparePlayer. preparePlayer builds the player,
 * media source and DRM session, but only while player is null. PlayerEventListener reacts to state
 * changes and errors by sending failures to scheduleRetry, which releases and rebuilds the player
 * every 3 seconds up to maxRetryCount times. releasePlayer and onSaveInstanceState snapshot the
 * track parameters and start position so the next preparePlayer resumes from there.
 */
package com.zenvizo.xtreamproiptv.player

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

import app.iptv.core.prefs.AppPreferences
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackPreparer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.zenvizo.xtreamproiptv.models.StreamDataModel
import com.zenvizo.xtreamproiptv.utils.DeviceUtils
import com.zenvizo.xtreamproiptv.utils.ToastUtils
import com.zona.premium.R
import kotlinx.android.synthetic.main.activity_exo_player.*

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.UUID
import kotlin.math.max

/**
 * The activity is its own click listener, its own playback preparer (registered through
 * setPlaybackPreparer, answered by preparePlayback) and its own controller-visibility listener
 * (registered through setControllerVisibilityListener, answered by onVisibilityChange).
 */
class ExternalVideoPlayerActivity : AppCompatActivity(), View.OnClickListener, PlaybackPreparer,
    PlayerControlView.VisibilityListener {

    /**
     * The button and title references are looked up in onCreate, and every use is null-safe,
     * because findViewById returns null when the layout lacks the id.
     */
    private var rewindButton: ImageButton? = null
    private var forwardButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var prevButton: ImageButton? = null
    private var trackerButton: ImageButton? = null
    private var pauseButton: ImageButton? = null
    private var playButton: ImageButton? = null
    private var titleView: TextView? = null
    /**
     * Set in onCreate before handleIntent runs; buildMediaSource hands it to every source factory,
     * so it must be set before the first preparePlayer.
     */
    private var dataSourceFactory: DataSource.Factory? = null
    /**
     * Non-null only between preparePlayer and releasePlayer. preparePlayer builds nothing while this
     * is set, so a rebuild needs releasePlayer first.
     */
    private var player: SimpleExoPlayer? = null
    private var mediaSource: MediaSource? = null
    /**
     * Recreated with each player and cleared on release. trackSelectorParameters outlives it and
     * carries the user's track choices into the next player.
     */
    private var trackSelector: DefaultTrackSelector? = null
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    /**
     * Reset to null in preparePlayer so the first track report of a new player is always checked
     * for unsupported tracks.
     */
    private var lastSeenTrackGroupArray: TrackGroupArray? = null

    /**
     * startAutoPlay, startWindow and startPosition form the resume state. A startWindow of -1, set
     * by clearResumePosition, means there is no start position to seek to.
     */
    private var startAutoPlay = false
    private var startWindow = 0
    private var startPosition: Long = 0

    /**
     * The only URI preparePlayer plays. It replaces the intent's data URI.
     */
    private var mediaUri: Uri? = null

    // for seek
    private var savedPosition = 0
    /**
     * Delays applying the accumulated seek offset; each new seek press cancels its pending
     * callback.
     */
    private var seekHandler: Handler? = null
    private var primaryHandler: Handler? = null

    /**
     * When true, the next ready state seeks once to savedPosition and then clears this.
     * Only releasePlayer sets it, so a new instance keeps the start position restored in onCreate.
     */
    private var isPlayed = false
    private var autoPlay = false

    /**
     * isStopped returns this. While it is true, error handling and delayed retries do nothing.
     */
    private var isStop = false

    /**
     * Only streamType is read: "live" makes the ended state retry instead of clicking the next
     * button.
     */
    private var streamModel: StreamDataModel? = null

    // Retry
    private var retryHandler: Handler? = null

    /**
     * retryCount counts attempts toward this cap. It is reset to 0 by each new URI and by every
     * ready state, so only consecutive failures add up.
     */
    private val maxRetryCount = 5
    private var retryCount: Int = 0

    private fun preparePlayer() {
        // Guard: a second call while a player exists builds nothing and prepares the same source
        // again, from the start position; scheduleRetry releases first to build a new player.
        if (this.player == null) {
            val uris: Array<Uri?> = arrayOf(this.mediaUri)
            // A URI refused cleartext traffic shows the cleartext error and stops here; while read
            // access to a file is being asked for, the method stops with no toast.
            if (!Util.checkCleartextTrafficPermitted(*uris)) {
                showToast(getString(R.string.error_cleartext_not_permitted))
                return
            }
            if (Util.maybeRequestReadExternalStoragePermission(this, *uris)) {
                return
            }
            var drmSessionManager: DefaultDrmSessionManager<FrameworkMediaCrypto>? = null
            // DRM setup runs only when either scheme extra is present. When both are present,
            // "drm_scheme" wins.
            if (intent.hasExtra("drm_scheme") || intent.hasExtra("drm_scheme_uuid")) {
                // The message starts as unsupported-scheme and is shown only if no session manager
                // comes out. Below SDK 18 it becomes not-supported.
                var errorStringId = R.string.error_drm_unsupported_scheme
                if (Util.SDK_INT < 18) {
                    errorStringId = R.string.error_drm_not_supported
                } else {
                    try {
                        val drmSchemeExtra =
                            if (intent.hasExtra("drm_scheme")) "drm_scheme" else "drm_scheme_uuid"
                        val drmScheme = Util.getDrmUuid(intent.getStringExtra(drmSchemeExtra))
                        if (drmScheme != null) {
                            drmSessionManager = createDrmSessionManager(
                                drmScheme,
                                intent.getStringExtra("drm_license_url") ?: "",
                                intent.getStringArrayExtra("drm_key_request_properties"),
                                intent.getBooleanExtra("drm_multi_session", false)
                            )
                            errorStringId = R.string.error_drm_unknown
                        }
                    } catch (e: UnsupportedDrmException) {
                        // The message becomes unknown-error unless the scheme itself is
                        // unsupported.
                        if (e.reason != UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME) {
                            errorStringId = R.string.error_drm_unknown
                        }
                    }
                }
                // Without a DRM manager the activity shows the chosen message and finishes instead
                // of playing without one.
                if (drmSessionManager == null) {
                    showToast(errorStringId)
                    finish()
                    return
                }
            }
            // A null or "default" value selects adaptive selection, "random" random selection, and any
            // other value shows an error and finishes the activity.
            val action = intent.getStringExtra("abr_algorithm")
            val trackSelectionFactory: ExoTrackSelection.Factory
            if (action != null && ABR_ALGORITHM_DEFAULT != action) {
                when (action) {
                    ABR_ALGORITHM_RANDOM -> trackSelectionFactory = RandomTrackSelection.Factory()
                    else -> {
                        showToast(getString(R.string.error_unrecognized_abr_algorithm))
                        finish()
                        return
                    }
                }
            } else {
                trackSelectionFactory = AdaptiveTrackSelection.Factory()
            }
            val renderersFactory =
                DefaultRenderersFactory(this, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            trackSelector =
                DefaultTrackSelector(trackSelectionFactory)
            // Applies the parameters saved from the previous player, or from savedInstanceState,
            // so track choices survive a rebuild.
            trackSelector!!.setParameters(this.trackSelectorParameters)
            lastSeenTrackGroupArray = null
            this.player =
                ExoPlayerFactory.newSimpleInstance(
                    this,
                    renderersFactory,
                    trackSelector,
                    drmSessionManager
                )
            // The listener is attached before the source is passed to prepare, so it sees the earliest
            // state changes and errors.
            this.player!!.addListener(PlayerEventListener())
            player!!.playWhenReady = true
            player!!.addAnalyticsListener(EventLogger(this.trackSelector))
            playerView?.setPlayer(this.player)
            playerView?.setPlaybackPreparer(this)
            this.mediaSource = buildMediaSource(uris[0]!!, "")
        }
        // Worked example: after a rotation with startWindow 0 and startPosition 42000, the
        // player gets seekTo(0, 42000) and prepare receives false as its second argument. After
        // clearResumePosition, startWindow is -1, so no seek is made and prepare receives true.
        val haveStartPosition = this.startWindow != -1
        if (haveStartPosition) {
            this.player!!.seekTo(this.startWindow, this.startPosition)
        }
        this.player!!.prepare(
            this.mediaSource,
            !haveStartPosition,
            false
        )
    }


    private fun releasePlayer() {
        if (this.player != null) {
            // The position is captured before the seek to 0 so that the ready state of the next
            // player can restore it; isPlayed arms that one-shot restore.
            this.savedPosition = this.player!!.currentPosition.toInt()
            this.isPlayed = true
            this.player!!.seekTo(0)

            // The parameters and start position are snapshotted while the player still exists,
            // before release and the null assignment, so the next preparePlayer can reuse them.
            this.updateTrackSelectorParameters()
            this.updateStartPosition()
            this.player!!.release()
            this.player = null
            this.mediaSource = null
            this.trackSelector = null

        }
        // Runs even when no player exists, so a MediaDrm left from a failed prepare is still
        // released.
        releaseMediaDrm()
    }

    /**
     * Releases the held MediaDrm and drops it, so at most one is alive at a time.
     */
    private fun releaseMediaDrm() {
        if (mediaDrm != null) {
            mediaDrm!!.release()
            mediaDrm = null
        }
    }


    /**
     * Holds the MediaDrm made in createDrmSessionManager; it is replaced after the previous one
     * is released.
     */
    private var mediaDrm: FrameworkMediaDrm? = null

    private fun updateStartPosition() {
        if (this.player != null) {
            this.startAutoPlay = this.player!!.playWhenReady
            this.startWindow = this.player!!.currentWindowIndex
            // max clamps a negative position reading to 0.
            this.startPosition = max(0L, this.player!!.contentPosition)
        }
    }

    private fun updateTrackSelectorParameters() {
        if (this.trackSelector != null) {
            this.trackSelectorParameters = this.trackSelector!!.parameters
        }
    }


    private fun createDataSourceFactory(): DataSource.Factory {
        return DemoApplication.getInstance(this).buildDataSourceFactory()
    }

    @Throws(UnsupportedDrmException::class)
    private fun createDrmSessionManager(
        uuid: UUID,
        licenseUrl: String,
        keyRequestPropertiesArray: Array<String?>?,
        multiSession: Boolean
    ): DefaultDrmSessionManager<FrameworkMediaCrypto> {
        // The license callback gets the license URL and the application's HTTP data source
        // factory.
        val drmCallback =
            HttpMediaDrmCallback(licenseUrl, DemoApplication.getInstance(this).buildHttpDataSourceFactory())
        // The array is read as flat key/value pairs: [k0, v0, k1, v1, ...]. The loop stops before
        // the last index, so an odd trailing key is ignored; for example, with 3 elements only the
        // pair (0, 1) is applied.
        if (keyRequestPropertiesArray != null) {
            var i = 0
            while (i < keyRequestPropertiesArray.size - 1) {
                drmCallback.setKeyRequestProperty(
                    keyRequestPropertiesArray[i],
                    keyRequestPropertiesArray[i + 1]
                )
                i += 2
            }
        }
        // Any earlier manager is released before a new one is stored, which keeps the
        // single-MediaDrm rule of releaseMediaDrm.
        releaseMediaDrm()
        this.mediaDrm =
            FrameworkMediaDrm.newInstance(uuid)
        return DefaultDrmSessionManager(
            uuid,
            this.mediaDrm,
            drmCallback,
            null,
            multiSession
        )

    }

    /**
     * Util.inferContentType picks the type from the URI, with overrideExtension always "" here. The three adaptive
     * branches each receive the URI's stream keys from the download tracker, while the progressive
     * branch builds straight from the data source factory.
     */
    private fun buildMediaSource(uri: Uri, overrideExtension: String): MediaSource {
        val type = Util.inferContentType(uri, overrideExtension)
        return when (type) {
            C.TYPE_DASH -> {
                val factory = DashMediaSource.Factory(this.dataSourceFactory)
                factory.setManifestParser(
                    FilteringManifestParser(
                        DashManifestParser(), this.getOfflineStreamKeys(uri)
                    )
                )
                factory.createMediaSource(uri)
            }
            C.TYPE_SS -> {
                val factory = SsMediaSource.Factory(this.dataSourceFactory)
                factory.setManifestParser(
                    FilteringManifestParser(
                        SsManifestParser(), this.getOfflineStreamKeys(uri)
                    )
                )
                factory.createMediaSource(uri)
            }
            C.TYPE_HLS -> {
                val factory = HlsMediaSource.Factory(this.dataSourceFactory)
                factory.setPlaylistParserFactory(
                    DefaultHlsPlaylistParserFactory(this.getOfflineStreamKeys(uri))
                )
                factory.createMediaSource(uri)
            }
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(this.dataSourceFactory).createMediaSource(uri)
            else -> {
                // Any other type throws, and the exception leaves preparePlayer uncaught.
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

    /**
     * Restores the fresh-start state: autoplay on, and startWindow -1 so preparePlayer skips its
     * start seek. It is used in onCreate without saved state and after recoverable errors.
     */
    private fun clearResumePosition() {
        this.startAutoPlay = true
        this.startWindow = -1
        this.startPosition = C.TIME_UNSET
    }

    /**
     * Delegates to the application's download tracker for the URI's offline stream keys.
     */
    private fun getOfflineStreamKeys(uri: Uri): List<StreamKey> {
        return DemoApplication.getInstance(this).downloadTracker.getOfflineStreamKeys(uri)
    }

    private fun setStatusTitle(str: String) {
        titleView?.text = str
    }

    private fun showSystemUi() {
        try {
            playerView?.setSystemUiVisibility(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called when the controller hides; it hides the status and navigation bars in sticky
     * immersive mode, and any exception is only logged.
     */
    private fun hideSystemUiFull() {
        try {
            playerView?.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun showToast(stringId: Int) {
        showToast(getString(stringId))
    }

    private fun showToast(str: String) {
        ToastUtils.showToast(str)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        val isActionDown = event.action == KeyEvent.ACTION_DOWN

        // The media and space/headset keys trigger their handlers once per press, on key-down;
        // both their events are consumed here, so super does not hand the key-up to onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if (isActionDown) handlePlayPause()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            if (isActionDown) handlePlayPause()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (isActionDown) handlePlayKey()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (isActionDown) handlePauseKey()
            return true
        }

        try {
            if (player != null) {
                // On key-up of center or enter while the controller is hidden, the code shows it,
                // moves focus to the pause and then the play button (the last
                // request wins), and consumes the event.
                if (!playerView.isControllerVisible && !isActionDown && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (player != null && !playerView.isControllerVisible) {
                        playerView.showController()
                        findViewById<View>(R.id.exo_pause).requestFocus()
                        findViewById<View>(R.id.exo_play).requestFocus()
                    }
                    return true
                }

                // Seek keys act on key-down by clicking the on-screen buttons, so they go through
                // onClick into seekPlayerProgress and batch with button presses.
                if (isActionDown) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_MEDIA_STEP_FORWARD, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                            forwardButton?.performClick()
                            return true
                        }
                        KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD, KeyEvent.KEYCODE_MEDIA_REWIND -> {
                            rewindButton?.performClick()
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * When the controller is visible it hides it. Otherwise it shows it, then focuses and clicks
     * exo_pause. onPause also routes through here.
     */
    private fun handlePauseKey() {
        try {
            if (player != null) {
                if (playerView != null && playerView.isControllerVisible) {
                    playerView.hideController()
                } else {
                    playerView?.showController()
                    val ibPause =
                        findViewById<View>(R.id.exo_pause)
                    ibPause.requestFocus()
                    ibPause.performClick()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun handlePlayKey() {
        try {
            if (player != null) {

                if (playerView.isControllerVisible) {
                    playerView?.hideController()
                } else {
                    playerView?.showController()
                    val ibPlay =
                        findViewById<ImageButton>(R.id.exo_play)
                    ibPlay.requestFocus()
                    ibPlay.performClick()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * The clicked button depends on getPlayWhenReady(): exo_pause when it is true, exo_play when it is
     * false. Either click lands on the button's own listener.
     */
    private fun handlePlayPause() {
        try {
            if (player != null) {
                if (playerView.isControllerVisible) {
                    playerView?.hideController()
                } else {
                    playerView.showController()
                    val playPauseButton =
                        findViewById<ImageButton>(if (player!!.playWhenReady)
                            R.id.exo_pause
                        else
                            R.id.exo_play)
                    playPauseButton.requestFocus()
                    playPauseButton.performClick()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The snapshot is refreshed from the live player before writing. The four keys match those
     * read back in onCreate.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.updateTrackSelectorParameters()
        this.updateStartPosition()
        outState.putParcelable("track_selector_parameters", this.trackSelectorParameters)
        outState.putBoolean("auto_play", this.startAutoPlay)
        outState.putInt("window", this.startWindow)
        outState.putLong("position", this.startPosition)
    }

    private fun handleIntent() {

        val intentAction = intent.action
        val intentType = intent.type
        // Both an action and a MIME type are required; an intent missing either is treated as
        // unsupported.
        if (intentType == null || intentAction == null) {
            showUnsupportedFile()
        } else {
            when (intentAction) {
                Intent.ACTION_SEND_MULTIPLE -> {

                }
                Intent.ACTION_SEND -> when {
                    intentType.startsWith("video/") -> {
                        val stream =
                            intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                        if (stream != null) {
                            this.mediaUri = stream
                            this.setRetryCount(0)
                            this.preparePlayer()
                        } else {
                            showUnsupportedFile()
                        }
                    }
                    intentType.startsWith("audio/") -> {
                        val stream =
                            intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                        if (stream != null) {
                            this.mediaUri = stream
                            this.setRetryCount(0)
                            this.preparePlayer()
                        } else {
                            showUnsupportedFile()
                        }
                    }
                    else -> showUnsupportedFile()
                }
                Intent.ACTION_VIEW -> {
                    // The title is the text after the last '/': "a/b/c.ts" gives "c.ts". A string
                    // without '/' gives index 0 and keeps the whole string.
                    if (!(intent.dataString == null || intent.dataString!!.isEmpty())) {
                        val url = intent.dataString
                        val index = url!!.lastIndexOf("/") + 1
                        val name = url.substring(index)
                        setStatusTitle(name)
                        playUrl(url)
                    } else {
                        showUnsupportedFile()
                    }
                }
                "timeshift" -> {
                    // Only the "url" extra decides playback; a missing or empty value counts as
                    // unsupported.
                    val url = intent.extras?.getString("url")
                    if (!(url == null || url.isEmpty())) {
                        playUrl(url)
                    } else {
                        showUnsupportedFile()
                    }
                }
                else -> showUnsupportedFile()
            }
        }
    }


    /**
     * Shows the toast and then leaves through onBackPressed instead of keeping an empty player.
     */
    private fun showUnsupportedFile() {
        showToast("file not supported")
        onBackPressed()
    }

    private fun scheduleRetry() {
        // At the cap the code shows a status message, releases the player and hides the progress
        // bar, and no further retry is scheduled.
        if (getRetryCount() >= maxRetryCount) {
            showStatus(getString(R.string.playback_error_message))
            releasePlayer()
            progressBar.visibility = View.GONE

        } else if (!isStopped()) {
            // The stopped check is repeated inside the delayed block because the state can change
            // during the 3000 ms wait. The count rises only when the attempt runs. Example: after
            // 4 retries, the next failure gives count 4 < 5, so the toast shows "(5/5 )"; a
            // failure after that hits the cap.
            retryHandler?.postDelayed({
                if (!isStopped()) {
                    retryCount++
                    showToast(
                        "${getString(R.string.play_back_error)} ($retryCount/$maxRetryCount )"
                    )
                    releasePlayer()
                    preparePlayer()
                }
            }, 3000)
        }
    }

    private fun showStatus(title: String) {
        app_video_status?.visibility = View.VISIBLE
        app_video_status_text?.text = title
    }

    /**
     * The public way to play a URL. It resets the retry count, but preparePlayer builds nothing
     * while a player already exists.
     */
    fun playUrl(url: String) {
        this.mediaUri = Uri.parse(url)
        this.setRetryCount(0)
        this.preparePlayer()
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_aspect_ratio -> {
                cycleAspectRatio()
            }
            // Both seek buttons share one handler; the view id selects the direction.
            R.id.exo_reww, R.id.exo_ffwdd -> {
                seekPlayerProgress(view.id == R.id.exo_ffwdd)
            }
            R.id.btn_player_tracker -> {
                // Opens track selection for the current selector and player; both are null after
                // releasePlayer.
                TrackSelectionHelper.showTrackSelection(this, this.trackSelector, this.player)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The window flags are set before super.onCreate and setContentView.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exo_player)
        dataSourceFactory = createDataSourceFactory()
        // One process-wide CookieManager, accepting only cookies from the original server, is
        // installed as the default handler unless it already is, so HTTP requests from any
        // instance share cookies.
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }

        // Restores the stored index and shows its mode, so the next cycleAspectRatio continues from
        // the last mode the user picked.
        resizeModeIndex = AppPreferences.getAspectRatioIndex()
        playerView?.setResizeMode(resizeModes[resizeModeIndex])
        playerView?.setControllerVisibilityListener(this)
        playerView?.requestFocus()
        // With saved state, the resume snapshot and track parameters come back. Without it,
        // default parameters are built and the resume position is cleared.
        if (savedInstanceState != null) {
            this.trackSelectorParameters =
                savedInstanceState.getParcelable("track_selector_parameters")
            this.startAutoPlay = savedInstanceState.getBoolean("auto_play")
            this.startWindow = savedInstanceState.getInt("window")
            this.startPosition = savedInstanceState.getLong("position")
        } else {
            this.trackSelectorParameters = DefaultTrackSelector.ParametersBuilder().build()
            this.clearResumePosition()
        }
        pauseButton = findViewById(R.id.exo_pause)
        playButton = findViewById(R.id.exo_play)
        nextButton = findViewById(R.id.exo_nextt)
        prevButton = findViewById(R.id.exo_prevv)
        rewindButton = findViewById(R.id.exo_reww)
        forwardButton = findViewById(R.id.exo_ffwdd)
        titleView = findViewById(R.id.exo_title)

        trackerButton = findViewById(R.id.btn_player_tracker)
        trackerButton?.setOnClickListener(this)
        findViewById<View>(R.id.btn_aspect_ratio).setOnClickListener(this)
        prevButton?.setOnClickListener(this)
        rewindButton?.setOnClickListener(this)
        forwardButton?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)
        // Next and previous stay hidden but keep their listeners; the ended state still clicks the
        // next button programmatically.
        nextButton?.visibility = View.GONE
        prevButton?.visibility = View.GONE
        rewindButton?.visibility = View.VISIBLE
        forwardButton?.visibility = View.VISIBLE


        // The handlers are created before handleIntent, because the intent can start playback and
        // a failure then needs retryHandler.
        seekHandler = Handler()
        primaryHandler = Handler()
        retryHandler = Handler()
        handleIntent()


    }


    override fun onResume() {
        super.onResume()
        playerView?.showController()
        // Plays on what onPause paused while the controller showed.
        if (pausedOnLeave) player?.playWhenReady = true
    }

    /**
     * Set by onPause when it pauses playing media whose controller showed, since the pause key
     * then only hides the controller.
     */
    private var pausedOnLeave = false

    /**
     * Pauses through the same path as the pause key, and pauses the player itself where that path
     * only hides the controller, then keeps the position as an Int through DeviceUtils.longToInt.
     */
    override fun onPause() {
        super.onPause()
        pausedOnLeave = player?.playWhenReady == true && playerView.isControllerVisible
        this.handlePauseKey()
        if (pausedOnLeave) player?.playWhenReady = false
        if (this.player != null) {

            savedPosition =
                DeviceUtils.longToInt(this.player!!.currentPosition)

        }
    }


    /**
     * Prepares the file URI that preparePlayer held back while it asked for read access, once the
     * user grants it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            preparePlayer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedPosition = 0
        releasePlayer()
        // Clears pending retries so no delayed releasePlayer/preparePlayer runs after destroy.
        if (retryHandler != null) retryHandler!!.removeCallbacksAndMessages(null)
    }

    /**
     * Handled keys are consumed with true; every other key goes to super.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            handlePlayPause()
        } else if (keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            handlePlayPause()
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            handlePlayKey()
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            handlePauseKey()
        } else {
            return super.onKeyUp(keyCode, event)
        }
        return true
    }

    /**
     * Called with the controller's visibility. When visible, the system UI is shown and focus goes
     * to pause if that button is visible, otherwise to play; any other value hides the system UI.
     */
    override fun onVisibilityChange(visibility: Int) {
        if (visibility == View.VISIBLE) {

            showSystemUi()
            if (pauseButton != null && pauseButton!!.visibility == View.VISIBLE) {
                pauseButton?.isFocusable = true
                pauseButton?.requestFocus()
                pauseButton?.requestFocusFromTouch()
            } else {
                playButton?.isFocusable = true
                playButton?.requestFocus()
                playButton?.requestFocusFromTouch()
            }


        } else {
            hideSystemUiFull()
        }


    }

    //Aspect ratio
    private var resizeModeIndex = 0
    /**
     * The order must match the label switch in cycleAspectRatio and the index stored in
     * AppPreferences.
     */
    private val resizeModes = intArrayOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
        AspectRatioFrameLayout.RESIZE_MODE_FILL,
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    )

    /**
     * Worked example: index 4 becomes 5 % 5 = 0, so the mode wraps to FIT. The new index is
     * stored, and the label shows for 3 seconds. Without playerView, only the index changes and
     * nothing is stored.
     */
    private fun cycleAspectRatio(): Int {
        resizeModeIndex++
        resizeModeIndex %= resizeModes.size
        val currentResizeMode = resizeModes[resizeModeIndex]
        if (playerView != null) {
            val ll_aspect_ratio = findViewById<LinearLayout>(R.id.ll_aspect_ratio)
            val tv_aspect_ratio = findViewById<TextView>(R.id.app_aspect_ratio_text)
            playerView?.setResizeMode(currentResizeMode)
            when (resizeModeIndex) {
                0 -> tv_aspect_ratio.text = getString(R.string.exo_fit)
                1 -> tv_aspect_ratio.text = getString(R.string.exo_fixed_width)
                2 -> tv_aspect_ratio.text = getString(R.string.exo_fixed_height)
                3 -> tv_aspect_ratio.text = getString(R.string.exo_fill)
                4 -> tv_aspect_ratio.text = getString(R.string.exo_zoom)
            }

            AppPreferences.setAspectRatioIndex(resizeModeIndex)
            ll_aspect_ratio.visibility = View.VISIBLE
            primaryHandler!!.removeCallbacksAndMessages(null)
            primaryHandler!!.postDelayed({
                ll_aspect_ratio.visibility = View.GONE
            }, 3000)

        }
        return currentResizeMode
    }


    private inner class PlayerEventListener : Player.EventListener {

        /**
         * Refreshes the resume snapshot whenever the player holds an error, so a later release
         * resumes from fresh values.
         */
        override fun onPositionDiscontinuity(reason: Int) {
            if (player != null && player?.playerError != null) {
                updateStartPosition()
            }
        }

        override fun onTracksChanged(
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray
        ) {
            // An identity check: each new track group array is inspected once, and repeated
            // reports of the same array are skipped.
            if (trackGroups !== lastSeenTrackGroupArray) {
                val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
                if (mappedTrackInfo != null) {
                    // The unsupported-video and unsupported-audio toasts show when no renderer takes
                    // any track of that type; both can appear for one report.
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                        == DefaultTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS
                    ) {
                        showToast(R.string.error_unsupported_video)
                    }
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                        == DefaultTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS
                    ) {
                        showToast(R.string.error_unsupported_audio)
                    }
                }
                lastSeenTrackGroupArray = trackGroups
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {


            when (playbackState) {
                Player.STATE_ENDED -> {
                    // A live stream that ends is treated as a failure and retried. Anything else
                    // sets autoPlay and clicks the hidden next button.
                    if (streamModel?.streamType == "live") {
                        updateStartPosition()
                        scheduleRetry()

                    } else {
                        autoPlay = true
                        updateStartPosition()
                        nextButton?.performClick()
                    }

                }
                Player.STATE_READY -> {
                    // Reaching ready proves the source works, so the retry count restarts. The
                    // saved position is applied only once per release cycle, guarded by isPlayed.
                    setRetryCount(0)
                    progressBar?.visibility = View.GONE

                    try {
                        if (player != null) {
                            if (isPlayed) {
                                isPlayed = false
                                player?.seekTo(savedPosition.toLong())
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Player.STATE_BUFFERING -> {
                    progressBar?.visibility = View.VISIBLE

                }
                else -> {


                }
            }
        }

        /**
         * Errors are ignored while stopped. A recoverable source error clears the resume position
         * and an ffmpeg decoder error shows advice; both then call preparePlayer. Any other error
         * snapshots the position and goes through scheduleRetry.
         */
        override fun onPlayerError(e: ExoPlaybackException) {
            if (!isStopped()) {
                if (PlaybackErrorHelper.isRecoverableError(e)) {
                    clearResumePosition()
                } else if (e.toString()
                        .contains("com.google.android.exoplayer2.ext.ffmpeg.FfmpegDecoderException")
                ) {
                    showToast("Audio track issue found. Please change the audio track to none.")
                } else {
                    updateStartPosition()
                    scheduleRetry()
                    return
                }

                preparePlayer()
            }
        }
    }

    /**
     * Called back by playerView as the playback preparer, for example when the user retries from
     * the controller.
     */
    override fun preparePlayback() {
        preparePlayer()
    }

    /**
     * The milliseconds collected from consecutive seek presses; it is reset to 0 once applied.
     */
    private var seekOffset = 0

    private fun seekPlayerProgress(isForward: Boolean) {
        try {
            val currentPlayer = player ?: return
            seekHandler!!.removeCallbacksAndMessages(null)
            // Each press adds or subtracts 10000 ms and restarts the 1000 ms timer. Three forward
            // presses give 30000 and "+30s"; after a second without presses the code seeks to the
            // current position + 30000. A backward target below 0 is clamped to 0.
            seekOffset = if (isForward) seekOffset + 10000 else seekOffset - 10000
            if (seekOffset > 0) {
                tv_seek_overlay?.text = "+" + seekOffset / 1000 + "s"
            } else {
                tv_seek_overlay?.text = "" + seekOffset / 1000 + "s"
            }

            ll_seek_overlay?.visibility = View.VISIBLE
            // applies the offset collected while the seek keys were pressed
            seekHandler!!.postDelayed({
                val target = currentPlayer.currentPosition + seekOffset
                currentPlayer.seekTo(if (!isForward && target < 0) 0 else target)
                seekOffset = 0
                ll_seek_overlay?.visibility = View.GONE
            }, 1000)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val ABR_ALGORITHM_DEFAULT = "default"
        private const val ABR_ALGORITHM_RANDOM = "random"
        private val cookieManager = CookieManager()

        init {
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }

        /**
         * hasSourceCause is true only for a source error where some link in the cause chain,
         * starting from the source exception, is a BehindLiveWindowException. A cause that points to itself
         * ends the walk, which prevents an endless loop.
         */
        object PlaybackErrorHelper {
            private fun hasSourceCause(e: ExoPlaybackException): Boolean {
                if (e.type != ExoPlaybackException.TYPE_SOURCE) {
                    return false
                }
                var cause: Throwable? = e.sourceException
                while (cause != null) {
                    if (cause is BehindLiveWindowException) {
                        return true
                    }
                    cause = if (cause.cause === cause) null else cause.cause
                }
                return false
            }

            fun isRecoverableError(e: ExoPlaybackException): Boolean {
                return hasSourceCause(e)
            }
        }
    }


    fun getRetryCount(): Int {
        return retryCount
    }

    fun isStopped(): Boolean {
        return isStop
    }

    fun setRetryCount(count: Int) {
        retryCount = count
    }


}
