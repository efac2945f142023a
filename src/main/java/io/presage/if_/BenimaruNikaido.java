package io.presage.if_;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's database: key/value rows, the API key of each package and the settings store's rows. */
public class BenimaruNikaido extends SQLiteOpenHelper {

    private static final String TABLE = "profig";

    private static BenimaruNikaido instance;

    private BenimaruNikaido(Context context) {
        super(context, "presage.db", null, 1);
    }

    public static synchronized BenimaruNikaido a(Context context) {
        if (instance == null) {
            instance = new BenimaruNikaido(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (k TEXT PRIMARY KEY, v TEXT)");
        db.execSQL("CREATE TABLE apikey (package TEXT PRIMARY KEY, apikey TEXT)");
        db.execSQL("CREATE TABLE settings (k TEXT, v TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor a(String key) {
        return a().query(TABLE, new String[] { "k", "v" }, "k = ?", new String[] { key }, null, null, null);
    }

    public void a(ContentValues values) {
        a().replace(TABLE, null, values);
    }

    public void b() {
        a().delete(TABLE, null, null);
    }

    public SQLiteDatabase a() {
        return getWritableDatabase();
    }
}
