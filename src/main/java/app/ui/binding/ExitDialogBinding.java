/*
 * Binds an exit dialog layout, keeping its cancel and confirm buttons as fields. bind requires
 * four children to be present but stores only the two buttons with the root. Any missing child
 * aborts with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.button.MaterialButton;


public final class ExitDialogBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final MaterialButton exitCancel;

  @NonNull public final MaterialButton exitOk;

  public ExitDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialButton exitCancel,
      @NonNull MaterialButton exitOk) {
    this.rootView = rootView;
    this.exitCancel = exitCancel;
    this.exitOk = exitOk;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout only after all four lookups succeed, so missing children
   * are reported before a wrong root type.
   */
  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.exit_cancel;
      MaterialButton exitCancel = ViewFinder.findChild(R.id.exit_cancel, rootView);
      if (exitCancel == null) {
        break missingId;
      }

      // exit_display and exit_hint_group are checked for presence only; removing either from the
      // layout makes bind throw.
      id = R.id.exit_display;
      TextView exitDisplay = ViewFinder.findChild(R.id.exit_display, rootView);
      if (exitDisplay == null) {
        break missingId;
      }

      id = R.id.exit_hint_group;
      LinearLayoutCompat exitHintGroup = ViewFinder.findChild(R.id.exit_hint_group, rootView);
      if (exitHintGroup == null) {
        break missingId;
      }

      id = R.id.exit_ok;
      MaterialButton exitOk = ViewFinder.findChild(R.id.exit_ok, rootView);
      if (exitOk == null) {
        break missingId;
      }

      return new ExitDialogBinding((ConstraintLayout) rootView, exitCancel, exitOk);
    }
    // getResourceName yields the full package:type/entry name of the first missing id, which is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
