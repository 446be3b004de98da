/*
 * Opens iptv.db at version 1. The first time it is opened, it creates a streams table and a
 * one-row parental_control table seeded with the default password. hasCategoryStreams counts
 * streams of two types.
 */
package iptv.client.app.data;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's SQLite database: the provider's streams and the parental password. */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DEFAULT_PARENTAL_PASSWORD = "0000";

    public DatabaseHelper(Context context) {
        super(context, "iptv.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE streams (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id INTEGER,"
                + " name TEXT, category_id TEXT, type TEXT)");
        db.execSQL("CREATE TABLE parental_control (id INTEGER PRIMARY KEY, password TEXT)");
        db.execSQL("INSERT INTO parental_control (id, password) VALUES (1, ?)", new Object[]{DEFAULT_PARENTAL_PASSWORD});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** True when streams of either type exist in the category; "-1" is every category. */
    public boolean hasCategoryStreams(String categoryId, String type, String streamType) {
        boolean every = "-1".equals(categoryId);
        try (SQLiteDatabase db = getReadableDatabase()) {
            // The OR is bracketed so the category filter covers both types; for example, "-1"
            // gives (type = ? OR type = ?) with two arguments, and "7" appends AND category_id = ?
            // with "7" as the third. Closing the database here ends the helper's open connection.
            return DatabaseUtils.queryNumEntries(db, "streams", "(type = ? OR type = ?)" + (every ? "" : " AND category_id = ?"),
                    every ? new String[]{type, streamType} : new String[]{type, streamType, categoryId}) > 0;
        }
    }
}
