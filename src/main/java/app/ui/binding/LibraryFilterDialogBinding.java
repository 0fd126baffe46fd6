/*
 * Binds a library filter dialog layout, exposing its ConstraintLayout root and the radio group of
 * filter choices. bind also requires two radio buttons and a title text view, checking each by id,
 * but keeps only the group.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class LibraryFilterDialogBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RadioGroup dialogLibraryFilter;

  public LibraryFilterDialogBinding(ConstraintLayout root,
      RadioGroup dialogLibraryFilter) {
    this.root = root;
    this.dialogLibraryFilter = dialogLibraryFilter;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static LibraryFilterDialogBinding bind(View rootView) {
    int id;
    // Checks run group first, then both buttons, then the title. The root cast sits between them,
    // so a root of the wrong type throws ClassCastException only after the group and buttons were
    // found.
    missingId: {
      id = R.id.dialog_library_filter;
      RadioGroup dialogLibraryFilter = (RadioGroup) ViewFinder.findChildViewById(id, rootView);
      if (dialogLibraryFilter == null) {
        break missingId;
      }

      // Both buttons must exist for binding to succeed, yet no field keeps them.
      id = R.id.dialog_library_more_all;
      RadioButton dialogLibraryMoreAll = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (dialogLibraryMoreAll == null) {
        break missingId;
      }

      id = R.id.dialog_library_more_updated_today;
      RadioButton dialogLibraryMoreUpdatedToday = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (dialogLibraryMoreUpdatedToday == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      // The title is the last check; missing it leaves id at R.id.title_tips for the message.
      id = R.id.title_tips;
      TextView titleTips = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (titleTips == null) {
        break missingId;
      }

      // Passes only the root and the group; the buttons and title found above are dropped.
      return new LibraryFilterDialogBinding(root, dialogLibraryFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
