/*
 * Dispatches data requests keyed by DataKey onto Presage's local stores. Each instance gets the
 * DatabaseHelper and SettingsStore singletons for the given context. query answers the two version
 * keys and DATA_OPTIN from fixed in-memory MatrixCursors. Profig keys become dbHelper.queryProfig
 * lookups, SETTING goes to SettingsStore, and APIKEY runs a query on the apikey table. delete
 * clears profig or deletes apikey rows, and update writes profig or AAID pairs, settings or an
 * apikey row. Unhandled and null keys give null from query and 0 from the mutating methods.
 * getApiKey ties these together by querying apikey for the calling package. It returns the value
 * from the last matching row, or null.
 */
package io.presage.try_;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import io.presage.case_.Logger;
import io.presage.if_.DatabaseHelper;
import io.presage.if_.SettingsStore;

public class PresageDataProvider {

    public static final String TAG = PresageDataProvider.class.getSimpleName();
    
	private DatabaseHelper dbHelper = null;
	private SettingsStore settingsStore = null;
	
    /**
     * Only some constants are handled by each operation; a key not listed in a method's branches
     * falls through to the default return.
     */
    static public enum DataKey {
    	SDK_VERSION,
		SDK_BUILD,
		PROFIG,
		ADS_TIMEOUT,
		DATA_OPTIN_ABOVE_V_2_1,
		DATA_OPTIN,
		PROFIG_JSON,
		AAID,
		ADS_OPTIN,
		LAUNCH_OPTIN,
		MY_PROFIG_APIKEY,
		SETTING,
		APIKEY,
		SETTINGS_PATH,
	}
    
	public PresageDataProvider(final Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
		settingsStore = SettingsStore.getInstance(context);
	}
	
	/**
	 * The projection, selection, arguments and sort order are used only for SETTING and APIKEY;
	 * the other keys ignore them.
	 */
	public Cursor query(final DataKey key, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		
		if (key == null)
			return null;

		// Version information is answered from constants without touching storage; each call
		// builds a new one-row cursor.
		if (key == DataKey.SDK_VERSION) {
			String[] columns = new String[] { "sdkversion" };

			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { "3.0.8" });
			return cursor;
		}
		else if (key == DataKey.SDK_BUILD) {
			String[] columns = new String[] { "sdkbuild" };

			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { 308 });
			return cursor;
		}
		else if (key == DataKey.DATA_OPTIN_ABOVE_V_2_1) {
			return dbHelper.queryProfig("data_optin_v21");
		}
		else if (key == DataKey.DATA_OPTIN) {
			// DATA_OPTIN is served as a fixed k/v row with v = 1, not read from the database.
			String[] columns = new String[] { "k",  "v" };

			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { "data_optin", 1 });
			return cursor;
		}
		else if (key == DataKey.ADS_TIMEOUT) {
			return dbHelper.queryProfig("ads_timeout");
		}
		else if (key == DataKey.PROFIG_JSON) {
			return dbHelper.queryProfig("raw_string");
		}
		else if (key == DataKey.AAID) {
			return dbHelper.queryProfig("aaid");
		}
		else if (key == DataKey.ADS_OPTIN) {
			return dbHelper.queryProfig("ads_optin");
		}
		else if (key == DataKey.LAUNCH_OPTIN) {
			return dbHelper.queryProfig("launch_optin");
		}
		else if (key == DataKey.MY_PROFIG_APIKEY) {
			return dbHelper.queryProfig("apikey");
		}
		else if (key == DataKey.SETTING) {
			return settingsStore.query(projection, selection, selectionArgs, sortOrder);
		}
		else if (key == DataKey.APIKEY) {
			// Only the apikey table is queried here, with no grouping or having clause, through
			// dbHelper's database.
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			qb.setTables("apikey");
			return qb.query(dbHelper.getDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
		}

		return null;
	}

	/**
	 * The return value is always 0, whether or not rows were removed; callers cannot learn a row
	 * count from it.
	 */
	public int delete(final DataKey key, String where, String[] whereArgs) {
		if (key == null)
			return 0;

		if (key == DataKey.PROFIG) {
			dbHelper.clearProfig();
			return 0;
		}
		else if (key == DataKey.APIKEY) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.delete("apikey",  where, whereArgs);
			return 0;
		}

		return 0;
	}

	public int update(final DataKey key, ContentValues values, String where,
			String[] whereArgs) {

		if (key == null)
			return 0;

		// The pair is written only when values holds exactly the keys k and v; any extra or
		// missing key skips the write with no error.
		if (key == DataKey.PROFIG) {
			if (values.containsKey("k")
					&& values.containsKey("v")
					&& values.size() == 2) {
				dbHelper.putProfig(values);
			}
		}
		else if (key == DataKey.SETTINGS_PATH) {
			return settingsStore.update(values, where, whereArgs);
		}
		else if (key == DataKey.APIKEY) {
			// replace inserts the row, or replaces a row that conflicts on a unique constraint.
			SQLiteDatabase db = dbHelper.getDatabase();
			db.replace("apikey", null, values);
		}
		else if (key == DataKey.AAID) {
			if (values.containsKey("k")
					&& values.containsKey("v")
					&& values.size() == 2) {
				dbHelper.putProfig(values);
			}
		}

		// Apart from SETTINGS_PATH, which returns the store's own count, update reports 0.
		return 0;
	}
	
	/**
	 * Returns null for a null context or resolver, when no row matches, or on any exception;
	 * exceptions are only logged.
	 */
	public static String getApiKey(Context context) {
		String apikey = null;
		
		if (context == null)
			return null;
		
		if (context.getContentResolver() == null)
			return null;

		String projection[] = new String[1];
		projection[0] = "apikey";
		// The package name is placed inside the SQL text in double quotes instead of passing it as
		// a selection argument.
		String where = "package = \"" + context.getPackageName() + "\"";
		PresageDataProvider presageDataProvider = new PresageDataProvider(context);

		Cursor cursor = null;
		try {
			cursor = presageDataProvider.query(DataKey.APIKEY, projection,
					where,
					null,
					null);
			// retry once when the first query returned no cursor
			if (cursor == null) {
				cursor = presageDataProvider.query(DataKey.APIKEY, projection,
						where,
						null,
						null);
			}
			if (cursor != null) {
				// moveToLast makes the newest-positioned matching row win when several rows share
				// the package.
				if (cursor.moveToLast()) {
					int index = cursor.getColumnIndex("apikey");
					apikey = cursor.getString(index);
				}
				// The cursor is closed here and again in finally.
				cursor.close();
			}
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					Logger.error(TAG, e.getMessage(), e);
				}
			}
		}
		return apikey;
	}
}
