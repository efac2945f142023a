/*
 * One helper per process, made on the first getInstance from the application context, opens
 * presage.db at version 1. onCreate builds its three tables only when the file is first created.
 * The profig methods look up, upsert and wipe the key/value table.
 */
package io.presage.if_;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's database: key/value rows, the API key of each package and the settings store's rows. */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TABLE = "profig";

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "presage.db", null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (k TEXT PRIMARY KEY, v TEXT)");
        db.execSQL("CREATE TABLE apikey (package TEXT PRIMARY KEY, apikey TEXT)");
        // Unlike the other two tables, this one has no primary key, so nothing here stops two rows
        // with the same k.
        db.execSQL("CREATE TABLE settings (k TEXT, v TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor queryProfig(String key) {
        // The caller must close the returned cursor.
        return getDatabase().query(TABLE, new String[] { "k", "v" }, "k = ?", new String[] { key }, null, null, null);
    }

    public void putProfig(ContentValues values) {
        // replace removes any row with the same k before inserting, so writing ads_timeout 30 and
        // then 45 leaves one row holding 45.
        getDatabase().replace(TABLE, null, values);
    }

    public void clearProfig() {
        getDatabase().delete(TABLE, null, null);
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }
}
