/*
 * Binds six views of the bonus screen onto a GetBonusActivity and routes clicks on the next view
 * to its onViewClicked. The next view is looked up only to attach the listener and is not stored
 * on the activity. It is kept here so unbind can detach it. unbind nulls the activity's view
 * fields and throws if called twice.
 */
package belbebex.wfufpt.tboevg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gc.materialdesign.views.ButtonRectangle;
import com.met.soft.lib.R;

public class GetBonusActivity_ViewBinding implements Unbinder {
  private GetBonusActivity target;

  private View nextView;

  @UiThread
  public GetBonusActivity_ViewBinding(GetBonusActivity target) {
    // Lookups start at the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBonusActivity_ViewBinding(final GetBonusActivity target, View source) {
    this.target = target;

    View view;
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.layoutAdView = Utils.findRequiredViewAsType(source, R.id.layoutAdView, "field 'layoutAdView'", LinearLayout.class);
    target.bonus = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonus'", ButtonRectangle.class);
    // The view is required even though no field holds it. If the id is absent, the lookup throws
    // with this description.
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    nextView = view;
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
    GetBonusActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.title = null;
    target.description = null;
    target.image = null;
    target.layoutAdView = null;
    target.bonus = null;

    // Detaching the listener stops the view from keeping a reference to the unbound activity.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
