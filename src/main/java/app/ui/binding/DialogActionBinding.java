/*
 * Holds the views of a dialog made of a cover image, a title, a description and two text actions.
 * bind looks up those five children by id and throws a NullPointerException naming the first one
 * whose lookup yields null. The root, cast to FrameLayout, fills both rootView and
 * dialogContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class DialogActionBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView dialogActionCancel;

  public final TextView dialogActionCheck;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  public final FrameLayout dialogContainer;

  public final AppCompatImageView userActionCover;

  public final TextView userActionDesc;

  public final TextView userActionTitle;

  public DialogActionBinding(FrameLayout rootView, TextView dialogActionCancel,
      TextView dialogActionCheck, FrameLayout dialogContainer,
      AppCompatImageView userActionCover, TextView userActionDesc,
      TextView userActionTitle) {
    this.rootView = rootView;
    this.dialogActionCancel = dialogActionCancel;
    this.dialogActionCheck = dialogActionCheck;
    this.dialogContainer = dialogContainer;
    this.userActionCover = userActionCover;
    this.userActionDesc = userActionDesc;
    this.userActionTitle = userActionTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Stops at the first lookup that yields null. A root that is not a FrameLayout fails with
   * ClassCastException when it is cast.
   */
  public static DialogActionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView dialogActionCancel = (TextView) ViewFinder.findChildView(id, rootView);
      if (dialogActionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView dialogActionCheck = (TextView) ViewFinder.findChildView(id, rootView);
      if (dialogActionCheck == null) {
        break missingId;
      }

      // No lookup happens here because the root is reused, so id keeps the previous value and this
      // step cannot break out.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.user_action_cover;
      AppCompatImageView userActionCover = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (userActionCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userActionDesc = (TextView) ViewFinder.findChildView(id, rootView);
      if (userActionDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (userActionTitle == null) {
        break missingId;
      }

      return new DialogActionBinding((FrameLayout) rootView, dialogActionCancel, dialogActionCheck,
          dialogContainer, userActionCover, userActionDesc, userActionTitle);
    }
    // id holds whichever lookup failed, since each step sets it just before looking up its view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
