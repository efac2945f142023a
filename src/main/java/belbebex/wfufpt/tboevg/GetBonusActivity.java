/*
 * First screen of the bonus flow. It loads settings through Setting.get, then fills in the title,
 * a locale-dependent description and a rounded logo, and adds a banner when an ad key is present.
 * onShow runs only from that callback, so settings stays null until then, and the loading layout
 * stays visible until onShow reaches its last line. The next button opens the screenshots screen.
 * The next button, back and resume each also make an ad call.
 */
package belbebex.wfufpt.tboevg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appodeal.ads.Appodeal;
import com.gc.materialdesign.views.ButtonRectangle;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.met.soft.lib.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Locale;

public class GetBonusActivity extends AppCompatActivity {

  @BindView(R.id.layoutLoading) LinearLayout layoutLoading;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.description) TextView description;
  @BindView(R.id.image) ImageView image;
  @BindView(R.id.layoutAdView) LinearLayout layoutAdView;
  @BindView(R.id.bonus) ButtonRectangle bonus;

  private Setting setting;
  private Data settings;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setting = new Setting(GetBonusActivity.this);
    setting.fullWindow();
    // Uses the activity_main layout, whose ids this class and its binding expect.
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);
    setting.checkPermissions();
    // This static flag is set before the settings request; the install and screens activities here
    // do not set it.
    Setting.update = true;
    setting.get(new Setting.Callback() {
      @Override public void onComplete(Data data, Context context) {
        settings = data;
        // An Appodeal key one character long or shorter counts as absent. The same length test
        // gates every ad call in this class except those in resume and back.
        if (settings.getAppodeal().length() > 1) {
          setting.initAppodeal(data.getAppodeal());
        }
        onShow();
      }
    });
  }

  private void onShow() {
    // A null or one-character Metrika key skips analytics setup entirely.
    if (settings.getMetrika() != null) {
      if (settings.getMetrika().length() > 1) {
        YandexMetricaConfig.Builder builder = YandexMetricaConfig.newConfigBuilder(settings.getMetrika());
        YandexMetrica.activate(getApplicationContext(), builder.build());
        YandexMetrica.enableActivityAutoTracking(getApplication());
      }
    }

    // The bonus button is hidden on this screen whatever the settings say.
    bonus.setVisibility(View.GONE);
    title.setText(settings.getBonus().getTitle());

    // Gives 3dp rounded corners, not an oval, with a 1dp accent-coloured border. fit() then scales
    // the logo to the image view's bounds.
    Transformation transformation = new RoundedTransformationBuilder()
            .borderColor(ContextCompat.getColor(GetBonusActivity.this, R.color.colorAccent)).borderWidthDp(1).cornerRadiusDp(3).oval(false).build();
    Picasso.with(GetBonusActivity.this).load(settings.getBonus().getLogo()).fit().transform(transformation).into(image);

    // Any exception while setting the description is swallowed, so the banner and the
    // loading-layout hide below still run.
    try {
      description.setMovementMethod(new ScrollingMovementMethod());
      // Devices whose default language is Russian get desc_ru; every other language gets desc_en.
      if (Locale.getDefault().getLanguage().equals("ru")) {
        description.setText(settings.getBonus().getDesc_ru());
      } else {
        description.setText(settings.getBonus().getDesc_en());
      }
    } catch (Exception ignore) {
    }

    if (settings.getAppodeal().length() > 1) {
      layoutAdView.addView(Appodeal.getBannerView(GetBonusActivity.this));
      Appodeal.show(GetBonusActivity.this, Appodeal.BANNER_VIEW);
    }

    layoutLoading.setVisibility(View.GONE);
  }

  @OnClick(R.id.next)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.next:
        startActivity(new Intent(GetBonusActivity.this, GetBonusScreensActivity.class));
        break;
    }
    // When a key is present, the interstitial is shown after the next screen has been started.
    if (settings.getAppodeal().length() > 1) {
      Appodeal.show(GetBonusActivity.this, Appodeal.INTERSTITIAL);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Resumes the banner on each return to this screen.
    Appodeal.onResume(GetBonusActivity.this, Appodeal.BANNER);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // Back shows an interstitial without the key-length check used elsewhere.
    Appodeal.show(GetBonusActivity.this, Appodeal.INTERSTITIAL);
  }
}
