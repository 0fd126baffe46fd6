/*
 * Holds typed references to a list layout under a LinearLayout root: an EpoxyRecyclerView and a
 * title text. bind looks up both ids in order and throws a NullPointerException with the resource
 * name of the first that resolves to null; otherwise it casts the root and builds the binding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;



public final class DailyListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EpoxyRecyclerView rvDaily;

  public final AppCompatTextView tvDailyTitle;

  public DailyListBinding(LinearLayout rootView, EpoxyRecyclerView rvDaily,
      AppCompatTextView tvDailyTitle) {
    this.rootView = rootView;
    this.rvDaily = rvDaily;
    this.tvDailyTitle = tvDailyTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DailyListBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_daily;
      EpoxyRecyclerView rvDaily = (EpoxyRecyclerView) ViewFinder.findChildViewById(R.id.rv_daily, rootView);
      if (rvDaily == null) {
        break missingId;
      }

      id = R.id.tv_daily_title;
      AppCompatTextView tvDailyTitle = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_daily_title, rootView);
      if (tvDailyTitle == null) {
        break missingId;
      }

      // Both lookups passed to get here; the root is cast to LinearLayout only now, so a wrong
      // root type throws ClassCastException.
      return new DailyListBinding((LinearLayout) rootView, rvDaily, tvDailyTitle);
    }
    // If rv_daily is absent, id still holds R.id.rv_daily, so the message ends in id/rv_daily and
    // tv_daily_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
