/*
 * Exercises each bonus screen against the bundled settings.json: the parse cache, the main and
 * bonus screens, the localized details, the screenshot list with its ad rows, and the install
 * flow. Checks read the activities' bound fields, and each click is judged by the class of the
 * activity it started.
 */
package belbebex.wfufpt.tboevg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ScreensTest extends ScreenTestBase {

  private static Data settings(Setting setting) {
    // An array lets the anonymous callback hand the value out; this works because get calls back
    // before it returns.
    final Data[] got = new Data[1];
    setting.get(new Setting.Callback() {
      @Override public void onComplete(Data data, Context context) {
        got[0] = data;
      }
    });
    return got[0];
  }

  @Test public void settingsAreParsedOnceUntilUpdateIsSet() {
    Setting setting = new Setting(Robolectric.setupActivity(MainActivity.class));
    Data kept = settings(setting);
    assertSame(kept, settings(setting));
    Setting.update = true;
    Data fresh = settings(setting);
    // update forces a new parse and the flag clears itself, so the following get reuses the fresh
    // object.
    assertNotSame(kept, fresh);
    assertSame(fresh, settings(setting));
    assertEquals("Daily Mod", fresh.getBonus().getTitle());
  }

  @Test public void mainShowsTheContentAndItsBonusButtonOpensTheBonus() {
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    assertEquals("Bonus Guide", main.title.getText().toString());
    assertEquals(View.GONE, main.next.getVisibility());
    assertEquals(View.GONE, main.layoutLoading.getVisibility());
    // The one child is the banner, so the bundled settings carry an ad key.
    assertEquals(1, main.layoutAdView.getChildCount());
    main.findViewById(com.met.soft.lib.R.id.bonus).performClick();
    assertEquals(BonusActivity.class.getName(), started(main));
  }

  @Test public void bonusCountsDownToTheNextBonusHour() {
    // UTC hour now, and the hour of the next bonus slot
    for (int[] hours : new int[][] { { 3, 5 }, { 1, 2 } }) {
      // now keeps the current minute and second; only the hour is set.
      Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      now.set(Calendar.HOUR_OF_DAY, hours[0]);
      try (MockedStatic<Calendar> clock = mockStatic(Calendar.class, CALLS_REAL_METHODS)) {
        // Only the no-argument getInstance is stubbed; CALLS_REAL_METHODS keeps the other static
        // methods working.
        clock.when(() -> Calendar.getInstance()).thenReturn(now);
        BonusActivity bonus = Robolectric.setupActivity(BonusActivity.class);
        String[] left = bonus.timerText.getText().toString().split(":");
        int seconds = Integer.parseInt(left[0]) * 3600 + Integer.parseInt(left[1]) * 60 + Integer.parseInt(left[2]);
        // Example: at 03:20:10 with the next slot at 05, the expected wait is 2*3600 - 1200 - 10 =
        // 5990 seconds; the pair 1 and 2 covers a slot one hour away.
        int expected = (hours[1] - hours[0]) * 3600 - now.get(Calendar.MINUTE) * 60 - now.get(Calendar.SECOND);
        assertTrue(seconds + " s left, expected " + expected, Math.abs(seconds - expected) <= 5);
        assertEquals("Daily Mod", bonus.text.getText().toString());
        assertEquals(View.GONE, bonus.layoutLoading.getVisibility());
        bonus.findViewById(com.met.soft.lib.R.id.next).performClick();
        assertEquals(GetBonusActivity.class.getName(), started(bonus));
      }
    }
  }

  @Test public void bonusDetailsInTheLanguageOfTheLocaleWithItsLogo() throws Exception {
    Locale locale = Locale.getDefault();
    try {
      // Each screen is created after its locale is set, so it reads the language in force at
      // creation.
      Locale.setDefault(new Locale("ru"));
      GetBonusActivity details = Robolectric.setupActivity(GetBonusActivity.class);
      assertEquals("Сегодняшний бонусный мод. Скачайте его и начните играть.", details.description.getText().toString());
      Locale.setDefault(Locale.ENGLISH);
      details = Robolectric.setupActivity(GetBonusActivity.class);
      assertEquals("Today's bonus mod. Download it and start playing.", details.description.getText().toString());
      assertEquals("Daily Mod", details.title.getText().toString());
      // The shared layout's bonus button is hidden on the details screen.
      assertEquals(View.GONE, details.bonus.getVisibility());
      // The logo loads through Picasso off the main thread, so the test waits for it before
      // checking the drawable.
      waitForImage(details.image);
      assertNotNull(details.image.getDrawable());
      details.findViewById(com.met.soft.lib.R.id.next).performClick();
      assertEquals(GetBonusScreensActivity.class.getName(), started(details));
    } finally {
      // The original locale is restored even on failure, so later tests see the usual language.
      Locale.setDefault(locale);
    }
  }

  @Test public void screensListEveryScreenWithAnAdSlotAfterEveryTwo() throws Exception {
    int[] colours = { 0xFFC62828, 0xFF1565C0, 0xFFF9A825, 0xFF6A1B9A, 0xFF00838F };
    GetBonusScreensActivity screens = Robolectric.setupActivity(GetBonusScreensActivity.class);
    RecyclerView list = screens.recyclerPanel;
    RecyclerView.Adapter adapter = list.getAdapter();
    // Five screenshots with an ad after every two give 5 + 5/2 = 7 positions.
    assertEquals(7, adapter.getItemCount());
    int shown = 0;
    for (int position = 0; position < 7; position++) {
      RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
      adapter.bindViewHolder(holder, position);
      // Ads sit at positions 2 and 5; every other row must be an ImageView.
      assertEquals("ad at " + position, position == 2 || position == 5, !(holder.itemView instanceof ImageView));
      if (holder.itemView instanceof ImageView) {
        ImageView image = (ImageView) holder.itemView;
        waitForImage(image);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // shown counts only image rows, so the ads are skipped when each picture is matched to its
        // colour.
        assertEquals("screen at " + position, colours[shown++], bitmap.getPixel(0, 0));
      }
    }
    screens.findViewById(com.met.soft.lib.R.id.next).performClick();
    assertEquals(GetBonusInstallActivity.class.getName(), started(screens));
  }

  @Test public void installUnpacksIntoTheFolderOfItsTypeThenOffersStart() throws Exception {
    String[] types = { "mod", "skin", "world" };
    File[] folders = { Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
        new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds") };
    ComponentName game = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    // The game's launcher activity is registered so that the start button can resolve it and open
    // it.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(game);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(game, launcher);
    for (int i = 0; i < types.length; i++) {
      GetBonusInstallActivity install = Robolectric.setupActivity(GetBonusInstallActivity.class);
      assertEquals("Daily Mod", install.title.getText().toString());
      assertEquals("Today's bonus mod. Download it and start playing.", install.text.getText().toString());
      // The install screen uses the same cached Data object, so changing its bonus by reflection
      // redirects this screen's download.
      Content bonus = settings(new Setting(install)).getBonus();
      set(bonus, "type", types[i]);
      set(bonus, "link", new File("stubs/bonus/bonus.zip").toURI().toString());
      install.next.performClick();
      File unpacked = new File(folders[i], "bonus_mod/textures/info.txt");
      // Unpacking runs on its own thread, so the file is polled for up to five seconds until it
      // holds the twelve bytes of the expected text.
      for (int wait = 0; wait < 100 && unpacked.length() < 12; wait++) {
        Thread.sleep(50);
      }
      assertEquals(types[i], "placeholder\n", new String(Files.readAllBytes(unpacked.toPath()), "UTF-8"));
      Dialog download = ShadowDialog.getLatestDialog();
      assertTrue(download.isShowing());
      // Advancing the main looper by 31 seconds closes the download dialog and opens the unzip
      // dialog, with the next button still showing.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
      Dialog unzip = ShadowDialog.getLatestDialog();
      assertTrue(!download.isShowing() && unzip.isShowing());
      assertEquals(View.VISIBLE, install.next.getVisibility());
      // Another 31 seconds closes the unzip dialog and swaps the next button for the start button.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
      assertTrue(!unzip.isShowing());
      assertEquals(View.GONE, install.next.getVisibility());
      assertEquals(View.VISIBLE, install.start.getVisibility());
      armClicks();
      install.start.performClick();
      assertEquals(game.getClassName(), started(install));
      armClicks();
    }
    // The cached settings were altered above, so this makes the next get reread settings.json.
    Setting.update = true;
  }

  private static void set(Content content, String field, String value) throws Exception {
    Field f = Content.class.getDeclaredField(field);
    f.setAccessible(true);
    f.set(content, value);
  }
}
