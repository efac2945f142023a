/*
 * Final step of the bonus flow. After settings arrive through Setting.get, it shows the bonus
 * title and description. On next, it asks Setting to download and unzip the bonus link into a
 * folder chosen by bonus type. Two timed progress dialogs then run in sequence, download then
 * unzip, and the start button appears only after both finish. The progress bars follow a timer of
 * random length, not the transfer itself. Start opens the game package if it is installed.
 */
package belbebex.wfufpt.tboevg;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appodeal.ads.Appodeal;
import com.gc.materialdesign.views.ButtonRectangle;
import com.met.soft.lib.R;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Locale;

public class GetBonusInstallActivity extends AppCompatActivity {

  @BindView(R.id.layoutLoading) LinearLayout layoutLoading;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.text) TextView text;
  @BindView(R.id.next) ButtonRectangle next;
  @BindView(R.id.start) ButtonRectangle start;
  @BindView(R.id.bonus) ButtonRectangle bonus;
  @BindView(R.id.layoutAdView) LinearLayout layoutAdView;

  private Setting setting;
  private Data settings;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setting = new Setting(GetBonusInstallActivity.this);
    setting.fullWindow();
    // Uses activity_install, which holds the next and start buttons that replace each other.
    setContentView(R.layout.activity_install);
    ButterKnife.bind(this);
    setting.checkPermissions();
    // All screen filling waits for this callback; onShow is called only from here.
    setting.get(new Setting.Callback() {
      @Override public void onComplete(Data data, Context context) {
        settings = data;
        if (settings.getAppodeal().length() > 1) {
          setting.initAppodeal(data.getAppodeal());
        }
        onShow();
      }
    });
  }

  private void onShow() {
    if (settings.getMetrika() != null) {
      if (settings.getMetrika().length() > 1) {
        YandexMetricaConfig.Builder builder = YandexMetricaConfig.newConfigBuilder(settings.getMetrika());
        YandexMetrica.activate(getApplicationContext(), builder.build());
        YandexMetrica.enableActivityAutoTracking(getApplication());
      }
    }

    // The bonus button stays hidden on this screen.
    bonus.setVisibility(View.GONE);
    title.setText(settings.getBonus().getTitle());

    // A failure while setting the description is ignored, so the banner and the loading-layout
    // hide still happen.
    try {
      text.setMovementMethod(new ScrollingMovementMethod());
      // Russian-language devices get desc_ru; all others get desc_en.
      if (Locale.getDefault().getLanguage().equals("ru")) {
        text.setText(settings.getBonus().getDesc_ru());
      } else {
        text.setText(settings.getBonus().getDesc_en());
      }
    } catch (Exception ignore) {
    }

    // The banner is added only when the Appodeal key is longer than one character.
    if (settings.getAppodeal().length() > 1) {
      layoutAdView.addView(Appodeal.getBannerView(GetBonusInstallActivity.this));
      Appodeal.show(GetBonusInstallActivity.this, Appodeal.BANNER_VIEW);
    }

    layoutLoading.setVisibility(View.GONE);
  }

  @OnClick({ R.id.next, R.id.start })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.next:
        try {

          // Both the link and the type come from the bonus record in the loaded settings.
          String link = settings.getBonus().getLink();
          String path = "";
          // Target folder depends on the bonus type; any other type is treated as a world
          switch (settings.getBonus().getType()) {
            case "mod":
              path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
              break;
            case "skin":
              path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
              break;
            default:
              // The world folder is built by string concatenation on the external storage root and
              // ends with a slash.
              path = Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/";
              break;
          }
          setting.downloadUnzipFile(link, path);
        } catch (Exception e) {
          // Any exception from building the path or calling downloadUnzipFile lands here. The
          // break then skips both progress dialogs, so the start button never appears.
          Toast.makeText(GetBonusInstallActivity.this, R.string.textError, Toast.LENGTH_LONG).show();
          break;
        }
        // The first dialog shows a rewarded video on its 20th tick. Its callback opens the unzip
        // dialog with adTime -1, which a tick count starting at 1 never equals, so that dialog
        // shows no ad. The buttons swap only when the second dialog ends.
        onShowDialog(R.string.textDownload, 20, new Runnable() {
          @Override public void run() {
            onShowDialog(R.string.textUnzip, -1, new Runnable() {
              @Override public void run() {
                next.setVisibility(View.GONE);
                start.setVisibility(View.VISIBLE);
              }
            });
          }
        });
        break;
      case R.id.start:
        // The launch intent is null when the package is not installed. In that case nothing
        // starts, but the interstitial can still show.
        Intent game = getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
        if (game != null) {
          startActivity(game);
        }
        if (settings.getAppodeal().length() > 1) {
          Appodeal.show(GetBonusInstallActivity.this, Appodeal.INTERSTITIAL);
        }
        break;
    }
  }

  /**
   * Shows a non-cancelable horizontal progress dialog driven by a timer, shows a rewarded video
   * when the tick count reaches adTime, and runs callback after the dialog closes.
   */
  private void onShowDialog(int title, final int adTime, final Runnable callback) {
    final ProgressDialog progressDialog = new ProgressDialog(GetBonusInstallActivity.this, R.style.styleProgressDialog);
    progressDialog.setCancelable(false);
    progressDialog.setMax(100);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressDialog.setTitle(title);
    // Math.random()*16 lies in [0,16). The cast gives 0 to 15, so the duration ranges from 15 to
    // 30 seconds.
    final int seconds = (int) (Math.random() * 16) + 15;
    // The tick interval is a hundredth of the duration. For example, 20 s gives 20000 ms with 200
    // ms ticks, about 100 ticks to move the bar from 0 to 100.
    CountDownTimer timer = new CountDownTimer(seconds * 1000, seconds * 10) {

      // Tick counter, used both as the progress value and for the adTime comparison.
      int i = 0;

      @Override public void onTick(long millisUntilFinished) {
        i++;
        progressDialog.setProgress(i);
        if (i == adTime) {
          Appodeal.show(GetBonusInstallActivity.this, Appodeal.REWARDED_VIDEO);
        }
      }

      @Override public void onFinish() {
        // Forces the bar to full however many ticks were actually delivered.
        progressDialog.setProgress(100);
        // The dialog is closed before the callback, so a chained dialog opens on a clear screen.
        progressDialog.cancel();
        if (callback != null) {
          callback.run();
        }
      }
    };
    // The dialog is shown before the timer starts, so the first tick updates a visible bar.
    progressDialog.show();
    timer.start();
  }

  @Override public void onResume() {
    super.onResume();
    // Resumes the banner each time the screen returns to the foreground.
    Appodeal.onResume(GetBonusInstallActivity.this, Appodeal.BANNER);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // Back shows an interstitial without checking the Appodeal key.
    Appodeal.show(GetBonusInstallActivity.this, Appodeal.INTERSTITIAL);
  }
}
