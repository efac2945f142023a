/*
 * Drives the consent flow once per answer. It presses yes or no, opens the result screen from the
 * intent that was started, and checks that its text matches the answer. It then presses the result
 * button and checks that the answer lands in Setting.GDPR, MainActivity starts and both screens
 * finish.
 */
package belbebex.wfufpt.tboevg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.met.soft.lib.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConsentTest extends ScreenTestBase {

  @Test public void answerShowsItsTextAndIsStoredBeforeTheMainScreen() throws Exception {
    for (boolean yes : new boolean[] { true, false }) {
      GDPRActivity gdpr = Robolectric.setupActivity(GDPRActivity.class);
      (yes ? gdpr.button_yes : gdpr.button_no).performClick();
      assertTrue(gdpr.isFinishing());
      Intent intent = shadowOf(gdpr).getNextStartedActivity();
      GDPRResultActivity result = Robolectric.buildActivity(GDPRResultActivity.class, intent).setup().get();
      assertEquals(result.getString(yes ? R.string.gdpr_agree_text : R.string.gdpr_disagree_text),
          result.tvText.getText().toString());
      // The previous click left debouncing switched off, so it is re-enabled before the next click
      // and again before the next round.
      armClicks();
      result.button.performClick();
      assertEquals(yes, Setting.GDPR);
      assertEquals(MainActivity.class.getName(), started(result));
      assertTrue(result.isFinishing());
      armClicks();
    }
  }
}
