/*
 * Binds a dialog with a content text, a title, and left and right buttons. bind looks these up
 * under the root in a fixed order and passes them to the constructor, with the root as a
 * ConstraintLayout. A missing view ends the search and becomes a NullPointerException carrying its
 * resource name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogLeftBtn;

  @NonNull
  public final TextView dialogRightBtn;

  @NonNull
  public final TextView dialogTitle;

  public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogContent,
      @NonNull TextView dialogLeftBtn, @NonNull TextView dialogRightBtn,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.dialog_content;
      // All four views are cast to TextView, so any TextView subclass under these ids passes, and
      // any other class throws ClassCastException.
      TextView dialogContent = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      TextView dialogLeftBtn = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      TextView dialogRightBtn = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (dialogRightBtn == null) {
        break missingId;
      }

      // dialog_title is checked last, so with both title and content missing, the message names
      // dialog_content.
      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root is cast only after the four lookups succeed, so a wrong root class is reported as
      // ClassCastException rather than as a missing view.
      return new DialogBinding((ConstraintLayout) rootView, dialogContent, dialogLeftBtn,
          dialogRightBtn, dialogTitle);
    }
    // A missing right button yields the message prefix followed by the package name and
    // ":id/dialog_right_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
