/*
 * Binds a GetBonusScreensActivity to its views. The constructor finds the loading layout, the list
 * and the ad holder by id, writes them into the activity's fields and routes clicks on the next
 * view to onViewClicked. unbind undoes this exactly once, dropping the field references and the
 * listener; a second call throws.
 */
package belbebex.wfufpt.tboevg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.met.soft.lib.R;

public class GetBonusScreensActivity_ViewBinding implements Unbinder {
  private GetBonusScreensActivity target;

  private View nextView;

  @UiThread
  public GetBonusScreensActivity_ViewBinding(GetBonusScreensActivity target) {
    // With no root given, the decor view is searched, so the activity must have called
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBonusScreensActivity_ViewBinding(final GetBonusScreensActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is absent or belongs to
    // a view of another type.
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.recyclerPanel = Utils.findRequiredViewAsType(source, R.id.recyclerPanel, "field 'recyclerPanel'", RecyclerView.class);
    target.layoutAdView = Utils.findRequiredViewAsType(source, R.id.layoutAdView, "field 'layoutAdView'", LinearLayout.class);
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
    GetBonusScreensActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns it into the bound flag that the check above reads.
    this.target = null;

    target.layoutLoading = null;
    target.recyclerPanel = null;
    target.layoutAdView = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
