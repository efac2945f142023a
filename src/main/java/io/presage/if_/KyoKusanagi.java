package io.presage.if_;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The SDK's settings store: rows of the settings table in the SDK's database. */
public class KyoKusanagi {

    private static final String TABLE = "settings";

    private static KyoKusanagi instance;

    private final BenimaruNikaido dbHelper;

    private KyoKusanagi(Context context) {
        dbHelper = BenimaruNikaido.a(context);
    }

    public static synchronized KyoKusanagi a(Context context) {
        if (instance == null) {
            instance = new KyoKusanagi(context);
        }
        return instance;
    }

    public Cursor a(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return dbHelper.a().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    public int a(ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.a();
        int count = db.update(TABLE, values, where, whereArgs);
        if (count == 0 && db.insert(TABLE, null, values) != -1) {
            count = 1;
        }
        return count;
    }
}
