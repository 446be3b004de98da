/*
 * Refreshes the stored movie list and logs the user out. refreshMovies builds the player API URL
 * from SessionInfo on the calling thread. A new thread then downloads and parses the JSON array,
 * swaps the movie rows in one transaction and posts the outcome to the main thread, where
 * MovieRefreshCallback shows it. logout clears the session preferences.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.profile.MovieRefreshCallback;

import iptv.client.app.data.DatabaseHelper;
import iptv.client.app.data.SessionInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DataManager {
    private DataManager() {
    }

    /**
     * Downloads the saved account's movie list from the provider's player API and replaces the stored
     * movies with it, off the main thread; the callback hears the count or the error on the main thread.
     * A scope other than "all" asks for that category alone.
     */
    public static void refreshMovies(Context context, String scope, MovieRefreshCallback callback) {
        // The application context keeps the worker thread from holding a reference to an activity.
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        SessionInfo session = SessionInfo.instance;
        Uri.Builder url = Uri.parse(session.getServerUrl() + "/player_api.php").buildUpon()
                .appendQueryParameter("username", session.getUsername())
                .appendQueryParameter("password", session.getPassword())
                .appendQueryParameter("action", "get_vod_streams");
        // For example, scope "7" adds category_id=7 to the query, while "all" leaves the request
        // unfiltered.
        if (!"all".equals(scope)) {
            url.appendQueryParameter("category_id", scope);
        }
        new Thread(() -> {
            try {
                JSONArray movies = new JSONArray(download(url.build().toString()));
                try (SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase()) {
                    // The delete and the inserts share one transaction: if a row fails to parse or
                    // an insert throws, endTransaction runs without setTransactionSuccessful, the
                    // delete is rolled back, and the exception reaches the catch below.
                    db.beginTransaction();
                    try {
                        db.delete("streams", "type = ?", new String[]{"movie"});
                        for (int i = 0; i < movies.length(); i++) {
                            JSONObject movie = movies.getJSONObject(i);
                            ContentValues row = new ContentValues();
                            // Absent fields become optLong's 0 and optString's empty string rather
                            // than failing the row.
                            row.put("stream_id", movie.optLong("stream_id"));
                            row.put("name", movie.optString("name"));
                            row.put("category_id", movie.optString("category_id"));
                            row.put("type", "movie");
                            db.insertOrThrow("streams", null, row);
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                main.post(() -> callback.onSuccess(movies.length()));
            } catch (Exception e) {
                main.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private static String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            // Any non-200 answer fails with its status code; for example, a refused login gives
            // "HTTP 401", which the error toast then shows.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString("UTF-8");
            }
        } finally {
            // Releases the connection whether reading the body worked or threw.
            connection.disconnect();
        }
    }

    /** Forgets the saved account and closes the dashboard; the login screen is another part of the program. */
    public static void logout(Context context) {
        // apply writes the cleared file in the background, while reads in this process see it
        // empty at once.
        SessionInfo.prefs().edit().clear().apply();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
