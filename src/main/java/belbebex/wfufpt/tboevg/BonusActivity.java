/*
 * Screen that loads remote settings, starts ads and analytics, shows a bonus title, and counts
 * down to the next three-hour UTC slot boundary. onCreate binds views and then asks Setting for
 * the configuration asynchronously. When the callback delivers Data, the activity stores it in the
 * settings field, optionally initialises Appodeal, and calls onShow to fill the UI. onViewClicked
 * and onBackPressed open the next screen or close this one, with interstitial ads shown along the
 * way.
 */
package belbebex.wfufpt.tboevg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appodeal.ads.Appodeal;
import com.met.soft.lib.R;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import pl.kitek.timertextview.TimerTextView;

public class BonusActivity extends AppCompatActivity {

    @BindView(R.id.layoutLoading)
    LinearLayout layoutLoading;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.timerText)
    TimerTextView timerText;
    private Setting setting;
    @BindView(R.id.layoutAdView)
    LinearLayout layoutAdView;
    private Data settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting is created and fullWindow applied before setContentView, then ButterKnife binds
        // the annotated fields; onShow touches those views, so binding must precede the get
        // callback.
        setting = new Setting(this);
        setting.fullWindow();
        setContentView(R.layout.activity_bonus);
        ButterKnife.bind(this);
        setting.checkPermissions();
        setting.get(new Setting.Callback() {
            @Override
            public void onComplete(Data data, Context context) {
                settings = data;

                // A key longer than one character counts as configured; the same test gates the
                // interstitial in onViewClicked.
                if (settings.getAppodeal().length() > 1) {
                    setting.initAppodeal(data.getAppodeal());
                }

                onShow();
            }
        });
    }

    private void onShow() {

        // Metrica is only activated when a key of two or more characters is present.
        if(settings.getMetrika() != null && settings.getMetrika().length() > 1) {
            YandexMetricaConfig.Builder config = YandexMetricaConfig.newConfigBuilder(settings.getMetrika());
            YandexMetrica.activate(getApplicationContext(), config.build());
            YandexMetrica.enableActivityAutoTracking(getApplication());
        }

        text.setText(settings.getBonus().getTitle());

        // The Appodeal banner view is attached to the layout before the banner is requested, so it
        // has a place to render.
        layoutAdView.addView(Appodeal.getBannerView(this));
        Appodeal.show(this, Appodeal.BANNER_VIEW);

        layoutLoading.setVisibility(View.GONE);

        SimpleDateFormat hourFormat = new SimpleDateFormat("H");
        SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
        SimpleDateFormat secondFormat = new SimpleDateFormat("ss");

        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        hourFormat.setTimeZone(c.getTimeZone());
        minuteFormat.setTimeZone(c.getTimeZone());
        secondFormat.setTimeZone(c.getTimeZone());
        Date currentTimes = c.getTime();
        // Slot starts in UTC hours; -1 and 26 are sentinels so hours 0–1 fall in the first slot
        // and 23 has a following entry.
        int[] hours = new int[]{-1, 2, 5, 8, 11, 14, 17, 20, 23, 26};

        int hoursBetween = 0;
        int minutesBetween = 0;
        int secondsBetween = 0;

        // Scans from the latest start downward and stops at the first start not after the current
        // hour. For 13:20:15 UTC it picks 11 (next 14), giving 0 h, 39 min and 45 s, so the timer
        // ends at 14:00:00. At 23:xx the next entry is 26, giving 2 h plus the minutes, which ends
        // at 02:00.
        for (int i = hours.length - 2; i >= 0; i--) {
            String hour = hourFormat.format(currentTimes);
            if (Integer.parseInt(hour) >= hours[i]) {
                hoursBetween = (hours[i + 1] - 1) - Integer.parseInt(hourFormat.format(currentTimes));
                minutesBetween = 59 - Integer.parseInt(minuteFormat.format(currentTimes));
                secondsBetween = 60 - Integer.parseInt(secondFormat.format(currentTimes));
                break;
            }
        }
        // Remaining time in milliseconds is added to the wall clock to get the timer's absolute
        // end time.
        long timeLeft = (hoursBetween * 60 * 60 * 1000) + (minutesBetween * 60 * 1000) + (secondsBetween * 1000);
        timerText.setEndTime(timeLeft + System.currentTimeMillis());


    }

    @OnClick(R.id.next)
    public void onViewClicked(View view) {

        if(view.getId() == R.id.next){
            startActivity(new Intent(this, GetBonusActivity.class));
        }

        // settings is assigned in the Setting callback, so it is expected to be loaded by the time
        // the button is clicked.
        if (settings.getAppodeal().length() > 1) {
            Appodeal.show(this, Appodeal.INTERSTITIAL);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Appodeal.onResume(this, Appodeal.BANNER);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // An interstitial is requested after the back press has been handled by the base class.
        Appodeal.show(this, Appodeal.INTERSTITIAL);
    }

}
