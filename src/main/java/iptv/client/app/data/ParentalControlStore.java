/*
 * Reads and rewrites the parental password through its own DatabaseHelper, opening and closing the
 * database on each call.
 */
package iptv.client.app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The parental password, one row of DatabaseHelper's parental_control table. */
public final class ParentalControlStore {
    private final DatabaseHelper db;

    public ParentalControlStore(Context context) {
        db = new DatabaseHelper(context);
    }

    public String getPassword(String defaultPassword) {
        try (SQLiteDatabase read = db.getReadableDatabase();
             Cursor c = read.rawQuery("SELECT password FROM parental_control LIMIT 1", null)) {
            // An empty table yields the caller's default instead of null.
            return c.moveToFirst() ? c.getString(0) : defaultPassword;
        }
    }

    public int updatePassword(String newPassword) {
        ContentValues values = new ContentValues();
        values.put("password", newPassword);
        try (SQLiteDatabase write = db.getWritableDatabase()) {
            // With no where clause every row is rewritten, and the returned count of changed rows
            // is 0 when nothing was stored.
            return write.update("parental_control", values, null, null);
        }
    }
}
