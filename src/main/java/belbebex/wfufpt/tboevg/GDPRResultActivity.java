/*
 * Shows the outcome of the consent choice, and on its button records that choice and moves on to
 * the main screen. The boolean arrives through the intent built by getIntent. onCreate reads it
 * once to pick the agree or disagree text. It is written to the shared static Setting.GDPR only
 * when the button is pressed, just before this screen finishes.
 */
package belbebex.wfufpt.tboevg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.met.soft.lib.R;

public class GDPRResultActivity extends AppCompatActivity {

  private static final String RESULT_GDPR = "result_gdpr";
  @BindView(R.id.tv_text) TextView tvText;
  @BindView(R.id.button) Button button;

  private boolean resultGDPR;

  /**
   * Callers should build the launch intent here so the extra key matches the one onCreate reads.
   */
  public static Intent getIntent(Context context, boolean resultGDPR) {
    Intent intent = new Intent(context, GDPRResultActivity.class);
    intent.putExtra(RESULT_GDPR, resultGDPR);
    return intent;
  }

  private Setting setting;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setting = new Setting(GDPRResultActivity.this);
    setting.fullWindow();
    setContentView(R.layout.activity_gdpr_result);
    ButterKnife.bind(this);
    // A missing extra defaults to false, which selects the disagree text.
    resultGDPR = getIntent().getBooleanExtra(RESULT_GDPR, false);
    // LinkMovementMethod makes links inside the chosen text tappable.
    tvText.setMovementMethod(LinkMovementMethod.getInstance());
    if (resultGDPR) {
      tvText.setText(getString(R.string.gdpr_agree_text));
    } else {
      tvText.setText(getString(R.string.gdpr_disagree_text));
    }
  }

  @OnClick(R.id.button) public void onViewClicked(View view) {
    // The choice is stored only here, so leaving this screen with back leaves Setting.GDPR
    // unchanged.
    Setting.GDPR = resultGDPR;
    startActivity(new Intent(GDPRResultActivity.this, MainActivity.class));
    finish();
  }
}
