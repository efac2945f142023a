/*
 * Process-wide singleton over the settings table of the SDK's database. query passes its arguments
 * straight through, and update writes the matching rows or inserts one row when none match.
 */
package io.presage.if_;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The SDK's settings store: rows of the settings table in the SDK's database. */
public class SettingsStore {

    private static final String TABLE = "settings";

    private static SettingsStore instance;

    private final DatabaseHelper dbHelper;

    private SettingsStore(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return dbHelper.getDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    public int update(ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getDatabase();
        int count = db.update(TABLE, values, where, whereArgs);
        // Example: with k = path and no row yet, the update touches 0 rows, the insert succeeds
        // and 1 is returned. A second call updates that row and returns 1 again. If the insert
        // fails, 0 is returned.
        if (count == 0 && db.insert(TABLE, null, values) != -1) {
            count = 1;
        }
        return count;
    }
}
