/*
 * onCreate prepares the window and layout and asks for storage write permission without waiting
 * for the answer. It then loads the settings; from the callback it starts the ad SDK when an ad
 * key is present and calls onShow. onShow switches on the metrics library when its key is set,
 * fills the title, logo and description from the content, and adds a banner; only then does it
 * hide the loading overlay. A click on the bonus view opens BonusActivity and shows an
 * interstitial.
 */
package belbebex.wfufpt.tboevg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Locale;

/** The app's own content, on the layout the bonus details share; its bonus button leads to the bonus. */
public class MainActivity extends AppCompatActivity {

  @BindView(R.id.layoutLoading) LinearLayout layoutLoading;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.description) TextView description;
  @BindView(R.id.image) ImageView image;
  @BindView(R.id.layoutAdView) LinearLayout layoutAdView;
  @BindView(R.id.next) ButtonRectangle next;

  private Setting setting;
  private Data settings;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setting = new Setting(MainActivity.this);
    setting.fullWindow();
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);
    setting.checkPermissions();
    setting.get(new Setting.Callback() {
      @Override public void onComplete(Data data, Context context) {
        settings = data;
        // The ad key must be non-null here, because only the metrics key is null-checked; a length
        // of 0 or 1 counts as no key.
        if (settings.getAppodeal().length() > 1) {
          setting.initAppodeal(data.getAppodeal());
        }
        // Setting.get calls back before it returns, so onShow runs inside onCreate with the views
        // already bound.
        onShow();
      }
    });
  }

  private void onShow() {
    if (settings.getMetrika() != null && settings.getMetrika().length() > 1) {
      YandexMetrica.activate(getApplicationContext(), YandexMetricaConfig.newConfigBuilder(settings.getMetrika()).build());
      YandexMetrica.enableActivityAutoTracking(getApplication());
    }

    // The shared layout's next button belongs to the bonus details, so it is hidden here.
    next.setVisibility(View.GONE);
    Content content = settings.getContent();
    title.setText(content.getTitle());
    Picasso.with(MainActivity.this).load(content.getLogo()).fit()
        .transform(new RoundedTransformationBuilder().cornerRadiusDp(3).oval(false).build()).into(image);
    // Only a default language of ru picks the Russian text; every other language gets the English
    // one.
    boolean russian = Locale.getDefault().getLanguage().equals("ru");
    description.setText(russian ? content.getDesc_ru() : content.getDesc_en());

    if (settings.getAppodeal().length() > 1) {
      layoutAdView.addView(Appodeal.getBannerView(MainActivity.this));
      Appodeal.show(MainActivity.this, Appodeal.BANNER_VIEW);
    }

    layoutLoading.setVisibility(View.GONE);
  }

  @OnClick(R.id.bonus)
  public void onViewClicked(View view) {
    startActivity(new Intent(MainActivity.this, BonusActivity.class));
    if (settings.getAppodeal().length() > 1) {
      Appodeal.show(MainActivity.this, Appodeal.INTERSTITIAL);
    }
  }

  @Override public void onResume() {
    super.onResume();
    Appodeal.onResume(MainActivity.this, Appodeal.BANNER);
  }
}
