/*
 * Binds the consent screen's text view and two buttons onto a GDPRActivity, and sends clicks on
 * either button to that activity's single onViewClicked handler. The constructor finds each view
 * by id under the source view and stores it in the activity's fields. It also keeps the button
 * views so that unbind can later detach their listeners. unbind may run once; afterwards the
 * activity's view fields are null.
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

public class GDPRActivity_ViewBinding implements Unbinder {
  private GDPRActivity target;

  private View buttonYesView;

  private View buttonNoView;

  @UiThread
  public GDPRActivity_ViewBinding(GDPRActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GDPRActivity_ViewBinding(final GDPRActivity target, View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_yes, "field 'button_yes' and method 'onViewClicked'");
    target.button_yes = Utils.castView(view, R.id.button_yes, "field 'button_yes'", Button.class);
    buttonYesView = view;
    // ButterKnife's debouncing listener suppresses a new click until the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_no, "field 'button_no' and method 'onViewClicked'");
    target.button_no = Utils.castView(view, R.id.button_no, "field 'button_no'", Button.class);
    buttonNoView = view;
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
    GDPRActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.button_yes = null;
    target.button_no = null;

    buttonYesView.setOnClickListener(null);
    buttonYesView = null;
    buttonNoView.setOnClickListener(null);
    buttonNoView = null;
  }
}
