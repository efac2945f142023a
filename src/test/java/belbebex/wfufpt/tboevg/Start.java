/*
 * Finds the launcher activity that the manifest declares by querying the package manager, and
 * builds it with the launch intent. It prints the activity's class, its text and both button
 * labels, and checks that the text is the consent text.
 */
package belbebex.wfufpt.tboevg;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.met.soft.lib.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the host does, from the manifest's launcher, and prints the first screen. */
public class Start extends ScreenTestBase {

  @Test public void launcher() throws Exception {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(launch, 0).get(0).activityInfo;
    launch.setClassName(info.packageName, info.name);
    // Class.forName loads the resolved class, and asSubclass fails if that class is not an
    // Activity.
    Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch).setup().get();
    String text = ((TextView) screen.findViewById(R.id.tv_text)).getText().toString();
    System.out.println(info.name + "\n\n" + text + "\n\n[ " + ((TextView) screen.findViewById(R.id.button_yes)).getText()
        + " ]  [ " + ((TextView) screen.findViewById(R.id.button_no)).getText() + " ]\n");
    assertEquals(screen.getString(R.string.gdpr_text), text);
  }
}
