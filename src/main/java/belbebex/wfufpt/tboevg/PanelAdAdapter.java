/*
 * Ad rows get a banner holder and are never bound. Every other call goes to the wrapped adapter,
 * with the position shifted back past the ads that come before it.
 */
package belbebex.wfufpt.tboevg;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.appodeal.ads.Appodeal;

/** Shows the wrapped adapter's rows with an ad slot after every {@code interval} of them. */
public class PanelAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  static final int TYPE_AD = -1;

  private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
  private final int interval;

  @SuppressWarnings("unchecked")
  public PanelAdAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, int interval) {
    this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
    this.interval = interval;
  }

  private boolean isAd(int position) {
    // With interval 2, positions 2, 5 and 8 are ads, because 3, 6 and 9 divide by 3.
    return (position + 1) % (interval + 1) == 0;
  }

  @Override public int getItemViewType(int position) {
    // Each full group of interval+1 positions holds one ad, so with interval 2 position 4 maps to
    // row 4 - 4/3 = 3.
    return isAd(position) ? TYPE_AD : adapter.getItemViewType(position - position / (interval + 1));
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_AD) {
      // The parent's context must be an Activity, or this cast fails.
      return new RecyclerView.ViewHolder(Appodeal.getBannerView((Activity) parent.getContext())) { };
    }
    return adapter.onCreateViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (!isAd(position)) {
      adapter.onBindViewHolder(holder, position - position / (interval + 1));
    }
  }

  @Override public int getItemCount() {
    // Five rows with interval 2 give 5 + 5/2 = 7 positions; interval must be at least 1.
    return adapter.getItemCount() + adapter.getItemCount() / interval;
  }
}
