/*
 * Binds a daily mission row under a ConstraintLayout root and keeps its name and point-store text
 * views. bind also requires the mission button container but does not store it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class MissionDailyBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dailyName;

  @NonNull
  public final TextView pointStore;

  /**
   * dailyName and pointStore are both TextView, so the compiler cannot catch them being passed in
   * swapped order.
   */
  public MissionDailyBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView dailyName,
      @NonNull TextView pointStore) {
    this.rootView = rootView;
    this.dailyName = dailyName;
    this.pointStore = pointStore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDailyBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The button container is checked first, so a row missing all three views reports
      // mission_daily_button.
      id = R.id.mission_daily_button;
      ConstraintLayout dailyButton = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (dailyButton == null) {
        break missingId;
      }

      id = R.id.mission_daily_name;
      TextView dailyName = (TextView) ViewFinder.findChildView(id, rootView);
      if (dailyName == null) {
        break missingId;
      }

      id = R.id.mission_point_store;
      TextView pointStore = (TextView) ViewFinder.findChildView(id, rootView);
      if (pointStore == null) {
        break missingId;
      }

      // The root cast follows the three lookups; a missing child is reported before a root of the
      // wrong type raises ClassCastException.
      return new MissionDailyBinding2((ConstraintLayout) rootView, dailyName, pointStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
