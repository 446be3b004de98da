package com.zenvizo.xtreamproiptv.player;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.UriDataSource;

import java.util.Collections;
import java.util.List;

/** The Application: it holds the application context for the utilities and builds the player's data sources. */
public class DemoApplication extends Application {
    private static DemoApplication app;
    public final DownloadTracker downloadTracker = new DownloadTracker();

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static Context context() {
        return app;
    }

    public static DemoApplication getInstance(Context context) {
        return (DemoApplication) context.getApplicationContext();
    }

    public DataSource.Factory buildDataSourceFactory() {
        return new UriDataSource(this, false);
    }

    public DataSource.Factory buildHttpDataSourceFactory() {
        return new UriDataSource(this, true);
    }

    /** Downloads are not part of this program, so no URI has offline streams. */
    public static final class DownloadTracker {
        public List<StreamKey> getOfflineStreamKeys(Uri uri) {
            return Collections.emptyList();
        }
    }
}
