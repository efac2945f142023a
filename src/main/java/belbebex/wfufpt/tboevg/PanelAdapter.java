/*
 * Adapts an array of image URLs to a RecyclerView. Each row is the ImageView inflated from
 * item_panel, and binding starts a Picasso load of the URL at that position into it.
 */
package belbebex.wfufpt.tboevg;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.met.soft.lib.R;
import com.squareup.picasso.Picasso;

/** One row per screenshot URL: an image that Picasso loads. */
public class PanelAdapter extends RecyclerView.Adapter<PanelAdapter.ViewHolder> {

  /**
   * The activity supplies the layout inflater; the separate context is the one Picasso loads with.
   */
  private final Activity activity;
  private final Context context;
  private final String[] screens;

  public PanelAdapter(Activity activity, Context context, String[] screens) {
    this.activity = activity;
    this.context = context;
    this.screens = screens;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The root of item_panel must be an ImageView, since it is cast directly.
    return new ViewHolder((ImageView) activity.getLayoutInflater().inflate(R.layout.item_panel, parent, false));
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    Picasso.with(context).load(screens[position]).into(holder.image);
  }

  @Override public int getItemCount() {
    // A null array yields an empty list instead of failing.
    return screens == null ? 0 : screens.length;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    final ImageView image;

    ViewHolder(ImageView image) {
      super(image);
      this.image = image;
    }
  }
}
