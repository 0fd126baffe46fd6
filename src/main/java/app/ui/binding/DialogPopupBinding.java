/*
 * Binds a ConstraintLayout root and its single AreaClickView child, throwing a
 * NullPointerException that names the id when the child is not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.AreaClickView;

import com.cozyread.app.R;

public final class DialogPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreaClickView dialogPopupActCover;

  public DialogPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AreaClickView dialogPopupActCover) {
    this.rootView = rootView;
    this.dialogPopupActCover = dialogPopupActCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, since the return casts it. The error path below runs only
   * when the one lookup returns null.
   */
  @NonNull
  public static DialogPopupBinding bind(@NonNull View rootView) {
    // Looks up the required child by id and fails if it is missing.
    int id;
    missingId: {
      id = R.id.dialog_popup_act_cover;
      AreaClickView dialogPopupActCover = (AreaClickView) ViewFinder.findChildViewById(id, rootView);
      if (dialogPopupActCover == null) {
        break missingId;
      }

      return new DialogPopupBinding((ConstraintLayout) rootView, dialogPopupActCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
