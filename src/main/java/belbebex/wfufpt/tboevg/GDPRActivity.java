/*
 * Consent screen: it shows the consent text with a yes and a no button. Either button starts the
 * result screen, passing whether yes was pressed, and then finishes, so back does not return to
 * this screen.
 */
package belbebex.wfufpt.tboevg;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.met.soft.lib.R;

public class GDPRActivity extends AppCompatActivity {

  @BindView(R.id.tv_text) TextView tvText;
  @BindView(R.id.button_yes) Button button_yes;
  @BindView(R.id.button_no) Button button_no;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, since Android refuses a feature
    // request once content is set.
    new Setting(GDPRActivity.this).fullWindow();
    setContentView(R.layout.activity_gdpr);
    ButterKnife.bind(this);
    tvText.setText(R.string.gdpr_text);
  }

  @OnClick({ R.id.button_yes, R.id.button_no }) public void onViewClicked(View view) {
    startActivity(GDPRResultActivity.getIntent(GDPRActivity.this, view.getId() == R.id.button_yes));
    finish();
  }
}
