/*
 * Each screen builds its own helper around itself. The parsed settings live in a static field
 * shared by every instance, so all screens get the same Data object until update is set.
 * initAppodeal reads the static GDPR flag, and fullWindow has to be called before the activity
 * sets its content view.
 */
package belbebex.wfufpt.tboevg;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.appodeal.ads.Appodeal;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** What every screen shares: the settings, the window, the permissions, the ads and the download. */
public class Setting {

  /** The user's answer on the consent screen, handed to the ad SDK. */
  public static boolean GDPR;
  /** Makes the next {@link #get} parse the settings afresh. */
  public static boolean update;

  /**
   * Null until the first get, then kept for the whole process.
   */
  private static Data data;

  private final AppCompatActivity activity;

  public interface Callback {
    void onComplete(Data data, Context context);
  }

  public Setting(AppCompatActivity activity) {
    this.activity = activity;
  }

  public void fullWindow() {
    activity.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  public void checkPermissions() {
    String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
      // Permission is requested only when not yet granted, with request code 1.
      ActivityCompat.requestPermissions(activity, new String[] { permission }, 1);
    }
  }

  public void get(Callback callback) {
    // The first call parses settings.json, and later calls return the same object. Setting update
    // forces one reparse, after which the flag is cleared.
    if (data == null || update) {
      try (Reader reader = new InputStreamReader(activity.getAssets().open("settings.json"), "UTF-8")) {
        data = new Gson().fromJson(reader, Data.class);
        update = false;
      } catch (Exception e) {
        // Any read or parse failure becomes an IllegalStateException. data and update are then
        // left as they were, so the next call tries again.
        throw new IllegalStateException("settings.json can't be read", e);
      }
    }
    // The callback runs on the caller's thread before get returns.
    callback.onComplete(data, activity);
  }

  public void initAppodeal(String appKey) {
    // The consent answer must be stored before this call, since it is read here.
    Appodeal.initialize(activity, appKey, Appodeal.BANNER | Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO, GDPR);
  }

  /** Fetches the zip at link off the main thread and unpacks every entry under path. */
  public void downloadUnzipFile(final String link, final String path) throws MalformedURLException {
    // A malformed link fails here, on the caller's thread, before any thread starts.
    final URL url = new URL(link);
    new Thread(new Runnable() {
      @Override public void run() {
        try (ZipInputStream zip = new ZipInputStream(url.openStream())) {
          byte[] buffer = new byte[8192];
          for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            File file = new File(path, entry.getName());
            if (entry.isDirectory()) {
              file.mkdirs();
              continue;
            }
            // Entries may arrive without entries for their folders, so each file's parent folder
            // is created here.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
              for (int n; (n = zip.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
              }
            }
          }
        } catch (Exception e) {
          // Failures are only logged; the caller is not told.
          Log.e("Setting", "download of " + link + " failed", e);
        }
      }
    }).start();
  }
}
