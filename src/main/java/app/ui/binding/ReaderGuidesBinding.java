/*
 * Binds a ConstraintLayout root whose four guideline children must all be present, exposing the
 * root twice, as rootView and as layout. bind checks the guidelines in bottom, left, right, top
 * order. It fails on the first null and keeps none of them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;

public final class ReaderGuidesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind, this is always the same object as rootView, since both come from the same
   * root.
   */
  @NonNull
  public final ConstraintLayout layout;

  public ReaderGuidesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderGuidesBinding bind(@NonNull View rootView) {
    // Looks up each required child by id and fails on the first one missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any guideline is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.reader_guider_bottom;
      Guideline guiderBottom = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (guiderBottom == null) {
        break missingId;
      }

      id = R.id.reader_guider_left;
      Guideline guiderLeft = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (guiderLeft == null) {
        break missingId;
      }

      id = R.id.reader_guider_right;
      Guideline guiderRight = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (guiderRight == null) {
        break missingId;
      }

      id = R.id.reader_guider_top;
      Guideline guiderTop = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (guiderTop == null) {
        break missingId;
      }

      return new ReaderGuidesBinding((ConstraintLayout) rootView, layout);
    }
    // Only a break reaches here, with id set to the missing guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
