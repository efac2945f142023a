/*
 * Middle step of the bonus flow. After settings load, it lists the bonus screenshots in a
 * single-column grid through a PanelAdapter wrapped in a PanelAdAdapter, and next opens the
 * install screen. Analytics are enabled when the Metrika key is present. Unlike the other two
 * bonus screens, it adds no banner, and onResume makes no Appodeal call. settings is null until
 * the Setting.get callback has run.
 */
package belbebex.wfufpt.tboevg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appodeal.ads.Appodeal;
import com.met.soft.lib.R;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class GetBonusScreensActivity extends AppCompatActivity {

  @BindView(R.id.layoutLoading) LinearLayout layoutLoading;
  @BindView(R.id.recyclerPanel) RecyclerView recyclerPanel;
  @BindView(R.id.layoutAdView) LinearLayout layoutAdView;

  private Setting setting;
  private Data settings;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setting = new Setting(GetBonusScreensActivity.this);
    setting.fullWindow();
    // Uses activity_screens, which holds the recycler, the loading layout and the ad container.
    setContentView(R.layout.activity_screens);
    ButterKnife.bind(this);
    setting.checkPermissions();
    // The list is built only inside this callback, once the settings data exists.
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
    // A null or one-character Metrika key skips analytics activation.
    if (settings.getMetrika() != null) {
      if (settings.getMetrika().length() > 1) {
        YandexMetricaConfig.Builder builder = YandexMetricaConfig.newConfigBuilder(settings.getMetrika());
        YandexMetrica.activate(getApplicationContext(), builder.build());
        YandexMetrica.enableActivityAutoTracking(getApplication());
      }
    }

    // A span count of 1 makes the grid a plain one-column list.
    recyclerPanel.setLayoutManager(new GridLayoutManager(GetBonusScreensActivity.this, 1));
    // The adapter receives this activity in both of its first two arguments, along with the bonus
    // screenshot list.
    PanelAdapter adapter = new PanelAdapter(this, GetBonusScreensActivity.this, settings.getBonus().getScreens());
    // The recycler is given only the wrapping PanelAdAdapter, not the panel adapter itself.
    PanelAdAdapter adAdapter = new PanelAdAdapter(adapter, 2);
    recyclerPanel.setAdapter(adAdapter);

    // The loading layout is hidden only after the adapter has been attached.
    layoutLoading.setVisibility(View.GONE);
  }

  @OnClick(R.id.next)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.next:
        startActivity(new Intent(GetBonusScreensActivity.this, GetBonusInstallActivity.class));
        break;
    }
    // When a key is present, the interstitial follows the start of the install screen.
    if (settings.getAppodeal().length() > 1) {
      Appodeal.show(GetBonusScreensActivity.this, Appodeal.INTERSTITIAL);
    }
  }

  /**
   * Unlike the other bonus screens, this only calls super and does not resume a banner.
   */
  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // Back shows an interstitial without the key-length check used in onViewClicked.
    Appodeal.show(GetBonusScreensActivity.this, Appodeal.INTERSTITIAL);
  }
}
