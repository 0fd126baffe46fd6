/*
 * Gives typed access to the user-action dialog's cancel and check controls, its cover image,
 * description and title, all under a ConstraintLayout root. bind resolves the five children in a
 * fixed order and hands every one to the constructor, so each field matches one looked-up id. The
 * first null result ends the search and leads to a NullPointerException naming that id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;

public final class DialogUserActionBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final AppCompatImageView cancel;

  @androidx.annotation.NonNull
  public final TextView check;

  @androidx.annotation.NonNull
  public final AppCompatImageView cover;

  @androidx.annotation.NonNull
  public final TextView desc;

  @androidx.annotation.NonNull
  public final TextView title;

  /**
   * Stores the given views without checking them; bind passes only views it found under rootView
   * and checked for null.
   */
  public DialogUserActionBinding(
      @androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull AppCompatImageView cancel, @androidx.annotation.NonNull TextView check,
      @androidx.annotation.NonNull AppCompatImageView cover, @androidx.annotation.NonNull TextView desc,
      @androidx.annotation.NonNull TextView title) {
    this.root = root;
    this.cancel = cancel;
    this.check = check;
    this.cover = cover;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static DialogUserActionBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Breaking out skips the return, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.dialog_action_cancel;
      AppCompatImageView cancel = ViewFinder.find(R.id.dialog_action_cancel, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView check = ViewFinder.find(R.id.dialog_action_check, rootView);
      if (check == null) {
        break missingId;
      }

      id = R.id.user_action_cover;
      AppCompatImageView cover = ViewFinder.find(R.id.user_action_cover, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView desc = ViewFinder.find(R.id.user_action_desc, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView title = ViewFinder.find(R.id.user_action_title, rootView);
      if (title == null) {
        break missingId;
      }

      // The root itself is not looked up; rootView is cast, which throws ClassCastException if it
      // is another layout type.
      return new DialogUserActionBinding((ConstraintLayout) rootView, cancel, check, cover, desc,
          title);
    }
    // For example, a missing desc view yields a message ending in :id/user_action_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
