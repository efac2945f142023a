/*
 * Wires the result screen's text view and single button into a GDPRResultActivity, and routes
 * button clicks to its onViewClicked. The button view is kept so unbind can remove its listener.
 * unbind clears the activity's view fields and may be called only once.
 */
package belbebex.wfufpt.tboevg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.met.soft.lib.R;

public class GDPRResultActivity_ViewBinding implements Unbinder {
  private GDPRResultActivity target;

  private View buttonView;

  @UiThread
  public GDPRResultActivity_ViewBinding(GDPRResultActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GDPRResultActivity_ViewBinding(final GDPRResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GDPRResultActivity target = this.target;
    // Repeated unbind calls fail here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.button = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // view.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
