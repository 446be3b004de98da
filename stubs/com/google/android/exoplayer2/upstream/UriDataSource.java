/* Stand-in for ExoPlayer 2: it decodes and renders nothing. */
package com.google.android.exoplayer2.upstream;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/** Reads http(s) URIs, and file and content URIs unless it is the http one; it is its own factory. */
public final class UriDataSource implements DataSource, DataSource.Factory {
    private final Context context;
    private final boolean httpOnly;

    public UriDataSource(Context context, boolean httpOnly) {
        this.context = context.getApplicationContext();
        this.httpOnly = httpOnly;
    }

    @Override
    public DataSource createDataSource() {
        return this;
    }

    /**
     * Unlike ExoPlayer's DataSource.open, which takes a DataSpec and returns a byte count, this
     * reads at most 4096 bytes and returns the MIME type without parameters, or null.
     */
    @Override
    public String open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        String type;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            try (InputStream in = connection.getInputStream()) {
                in.read(new byte[4096]);
                type = connection.getContentType();
            } finally {
                connection.disconnect();
            }
        } else if (httpOnly) {
            throw new IOException("Not an http(s) URI: " + uri);
        } else {
            ContentResolver resolver = context.getContentResolver();
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in == null) {
                    throw new FileNotFoundException(uri.toString());
                }
                in.read(new byte[4096]);
            }
            type = resolver.getType(uri);
        }
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(String.valueOf(uri.getLastPathSegment()));
        }
        return type == null ? null : type.split(";")[0].trim();
    }
}
