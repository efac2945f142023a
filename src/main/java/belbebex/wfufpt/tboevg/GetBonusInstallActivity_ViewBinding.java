/*
 * Binds the install screen's seven views onto a GetBonusInstallActivity. Clicks on next and on
 * start both go to onViewClicked, which tells them apart by view id. Both clickable views are kept
 * here so unbind can remove their listeners. The activity's fields must not be used after unbind,
 * which runs only once.
 */
package belbebex.wfufpt.tboevg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gc.materialdesign.views.ButtonRectangle;
import com.met.soft.lib.R;

public class GetBonusInstallActivity_ViewBinding implements Unbinder {
  private GetBonusInstallActivity target;

  private View nextView;

  private View startView;

  @UiThread
  public GetBonusInstallActivity_ViewBinding(GetBonusInstallActivity target) {
    // The decor view is the lookup root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBonusInstallActivity_ViewBinding(final GetBonusInstallActivity target, View source) {
    this.target = target;

    View view;
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // Lookup and cast are separate steps so the same view is both stored on the activity and given
    // a listener. A view of the wrong class fails in castView with the field description.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", ButtonRectangle.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", ButtonRectangle.class);
    startView = view;
    // Start shares the handler with next; the handler's switch on id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bonus = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonus'", ButtonRectangle.class);
    target.layoutAdView = Utils.findRequiredViewAsType(source, R.id.layoutAdView, "field 'layoutAdView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetBonusInstallActivity target = this.target;
    // A second unbind throws here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.title = null;
    target.text = null;
    target.next = null;
    target.start = null;
    target.bonus = null;
    target.layoutAdView = null;

    // Clearing both listeners drops their references to the activity before the views are
    // forgotten.
    nextView.setOnClickListener(null);
    nextView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}
