/*
 * Checks the SDK parts through the app. Connectivity and lifecycle broadcasts must or must not
 * start the PSD service, and the data provider must keep its key/value, API key and settings rows.
 * broadcast sends an intent, runs the main looper, and returns the next PSD start or null.
 */
package io.presage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import io.presage.try_.PresageDataProvider;
import io.presage.try_.PresageDataProvider.DataKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PresageTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private Intent broadcast(String action) {
    app.sendBroadcast(new Intent(action));
    // Receivers run on the main looper, so it is idled before any started service is read.
    shadowOf(Looper.getMainLooper()).idle();
    // the metrics library that the screen tests start may start its own service meanwhile
    Intent started;
    do {
      started = shadowOf(app).getNextStartedService();
    } while (started != null && !new ComponentName(app, PSD.class).equals(started.getComponent()));
    return started;
  }

  private static ContentValues values(String... pairs) {
    ContentValues values = new ContentValues();
    // Arguments come as key and value pairs; an odd count throws.
    for (int i = 0; i < pairs.length; i += 2) {
      values.put(pairs[i], pairs[i + 1]);
    }
    return values;
  }

  private static String single(Cursor cursor, String column) {
    try {
      // Returns null unless the cursor holds exactly one row, which lets callers prove that a key
      // was not stored twice; the cursor is closed either way.
      return cursor.moveToFirst() && cursor.getCount() == 1 ? cursor.getString(cursor.getColumnIndex(column)) : null;
    } finally {
      cursor.close();
    }
  }

  @Test public void connectivityChangesReachTheSdkServiceOncePerType() {
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    shadowOf(cm).setActiveNetworkInfo(wifi);
    long before = System.currentTimeMillis();
    // An active Wi-Fi connection must start the service with the type, a timestamp no earlier than
    // the send, the package and the service name.
    Bundle extras = broadcast(ConnectivityManager.CONNECTIVITY_ACTION).getExtras();
    assertEquals("WIFI", extras.getString("ipTrackerType"));
    assertTrue(extras.getLong("ipTrackerTimestamp") >= before);
    assertEquals(app.getPackageName(), extras.getString("package"));
    assertEquals("ip_tracker", extras.getString("service_name"));

    // The same type again starts nothing, so only a change of type is passed on.
    assertNull(broadcast(ConnectivityManager.CONNECTIVITY_ACTION));

    shadowOf(cm).setActiveNetworkInfo(null);
    // With no active network the type becomes No_Connection, and returning to Wi-Fi counts as a
    // new change.
    assertEquals("No_Connection", broadcast(ConnectivityManager.CONNECTIVITY_ACTION).getStringExtra("ipTrackerType"));
    shadowOf(cm).setActiveNetworkInfo(wifi);
    assertEquals("WIFI", broadcast(ConnectivityManager.CONNECTIVITY_ACTION).getStringExtra("ipTrackerType"));
  }

  @Test public void restartsTheSdkWithTheStoredKeyOnlyWhenThereIsOne() {
    PresageDataProvider provider = new PresageDataProvider(app);
    provider.delete(DataKey.APIKEY, null, null);
    assertNull(broadcast("io.presage.receiver.NetworkChangeReceiver.ONDESTROY"));

    provider.update(DataKey.APIKEY, values("package", app.getPackageName(), "apikey", "key-1"), null, null);
    // A key stored for another package must not be picked.
    provider.update(DataKey.APIKEY, values("package", "other.app", "apikey", "key-2"), null, null);
    assertEquals("key-1", PresageDataProvider.getApiKey(app));
    assertEquals("key-1", broadcast("android.net.wifi.WIFI_STATE_CHANGED").getStringExtra("apikey"));
    assertEquals("key-1", broadcast("io.presage.receiver.NetworkChangeReceiver.ONDESTROY").getStringExtra("apikey"));
  }

  @Test public void providerKeepsOneRowPerKeyAndItsSettings() {
    PresageDataProvider provider = new PresageDataProvider(app);
    assertEquals("3.0.8", single(provider.query(DataKey.SDK_VERSION, null, null, null, null), "sdkversion"));

    provider.update(DataKey.PROFIG, values("k", "ads_timeout", "v", "30"), null, null);
    // Writing the same k twice leaves one row holding the later value.
    provider.update(DataKey.PROFIG, values("k", "ads_timeout", "v", "45"), null, null);
    provider.update(DataKey.AAID, values("k", "aaid", "v", "id-1"), null, null);
    assertEquals("45", single(provider.query(DataKey.ADS_TIMEOUT, null, null, null, null), "v"));
    assertEquals("id-1", single(provider.query(DataKey.AAID, null, null, null, null), "v"));
    // Deleting PROFIG empties the table, so the timeout lookup finds no rows.
    provider.delete(DataKey.PROFIG, null, null);
    assertEquals(0, provider.query(DataKey.ADS_TIMEOUT, null, null, null, null).getCount());

    String[] path = { "path" };
    // Both updates report one row: the first inserts, the second updates the row it made, and
    // single then proves that only one row exists.
    assertEquals(1, provider.update(DataKey.SETTINGS_PATH, values("k", "path", "v", "/a"), "k = ?", path));
    assertEquals(1, provider.update(DataKey.SETTINGS_PATH, values("k", "path", "v", "/b"), "k = ?", path));
    assertEquals("/b", single(provider.query(DataKey.SETTING, null, "k = ?", path, null), "v"));
  }
}
