/*
 * Binds a sort dialog whose ConstraintLayout root contains a RadioGroup, three radio buttons and a
 * title text. bind checks all five children by id in order but keeps only the RadioGroup, so
 * callers reach the options through sortGroup. Any missing child ends the lookups and raises
 * NullPointerException with that child's resource name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class DialogLibrarySortBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RadioGroup sortGroup;

  public DialogLibrarySortBinding(ConstraintLayout rootView,
      RadioGroup sortGroup) {
    this.rootView = rootView;
    this.sortGroup = sortGroup;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogLibrarySortBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      // The three radio buttons are only checked for presence and are not passed to the
      // constructor.
      id = R.id.dialog_library_more_default;
      RadioButton dialogLibraryMoreDefault = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (dialogLibraryMoreDefault == null) {
        break missingId;
      }

      id = R.id.dialog_library_more_recent_reading;
      RadioButton dialogLibraryMoreRecentReading = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (dialogLibraryMoreRecentReading == null) {
        break missingId;
      }

      id = R.id.dialog_library_more_time_updated;
      RadioButton dialogLibraryMoreTimeUpdated = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (dialogLibraryMoreTimeUpdated == null) {
        break missingId;
      }

      id = R.id.dialog_library_sort;
      RadioGroup sortGroup = (RadioGroup) ViewFinder.findChildViewById(id, rootView);
      if (sortGroup == null) {
        break missingId;
      }

      // The title text is also required yet discarded, so a layout without title_tips fails even
      // though the binding never uses it.
      id = R.id.title_tips;
      TextView titleTips = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (titleTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new DialogLibrarySortBinding((ConstraintLayout) rootView, sortGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
