/*
 * Robolectric base for the screen tests, with helpers that read the class a screen last started
 * and wait for a Picasso image.
 */
package belbebex.wfufpt.tboevg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

  /** ButterKnife drops a click that follows another until the main looper re-arms it. */
  @Before public void armClicks() throws Exception {
    Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
    enabled.setAccessible(true);
    enabled.setBoolean(null, true);
  }

  static String started(Activity activity) {
    // getNextStartedActivity removes the intent it returns; when nothing was started, this throws.
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }

  static void waitForImage(ImageView image) throws InterruptedException {
    // Polls up to 100 times, advancing the main looper by 100 ms and sleeping 20 ms so loader
    // threads can finish. On timeout it returns without failing, leaving the check to the caller.
    for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
  }
}
