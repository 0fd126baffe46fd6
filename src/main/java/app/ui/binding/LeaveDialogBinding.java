/*
 * Binds a ConstraintLayout dialog with a content text and two choice texts. bind() requires
 * tv_content, tv_leave and tv_stay to exist, in that order, and then exposes the two choice views.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class LeaveDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLeave;

  @NonNull
  public final AppCompatTextView tvStay;

  public LeaveDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvLeave,
      @NonNull AppCompatTextView tvStay) {
    this.rootView = rootView;
    this.tvLeave = tvLeave;
    this.tvStay = tvStay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      AppCompatTextView tvLeave = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tv_stay;
      AppCompatTextView tvStay = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvStay == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // all three children were found.
      return new LeaveDialogBinding((ConstraintLayout) rootView, tvLeave, tvStay);
    }
    // This line is reached only by a break, so id holds whichever of the three ids was last
    // assigned, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
