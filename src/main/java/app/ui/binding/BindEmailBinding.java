/*
 * Holds typed references to the views of an email-binding layout, so callers reach them through
 * fields instead of repeated lookups. bind checks nine child ids in a fixed order against the
 * given root. It then either returns an instance wrapping the root plus six of those children, or
 * throws naming the first id that was missing. Every field is final and set once in the
 * constructor, so an instance keeps pointing at the tree it was bound to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class BindEmailBinding implements ViewBinding {

  /**
   * The inflated root itself; getRoot hands it out as a ConstraintLayout, so callers need no cast.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout btnSendCode;

  @NonNull public final ImageView clearText;

  @NonNull public final AppCompatEditText editEmail;

  @NonNull public final ProgressBar emailLoadingProgress;

  @NonNull public final TextView emailSuffix;

  @NonNull public final TextView sendStatus;

  public BindEmailBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnSendCode,
      @NonNull ImageView clearText,
      @NonNull AppCompatEditText editEmail,
      @NonNull ProgressBar emailLoadingProgress,
      @NonNull TextView emailSuffix,
      @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.emailLoadingProgress = emailLoadingProgress;
    this.emailSuffix = emailSuffix;
    this.sendStatus = sendStatus;
  }

  /**
   * Narrows the return type to ConstraintLayout, which the ViewBinding contract allows through a
   * covariant override.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root cast comes only at the constructor call. A root that is not a ConstraintLayout
   * therefore throws ClassCastException only after every child has been found.
   */
  @NonNull
  public static BindEmailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // bind_email_des and bind_email_title are only checked for presence and are not kept, yet a
      // layout lacking either still fails to bind.
      id = R.id.bind_email_des;
      TextView bindEmailDes = ViewFinder.findChild(R.id.bind_email_des, rootView);
      if (bindEmailDes == null) {
        break missingId;
      }

      id = R.id.bind_email_title;
      TextView bindEmailTitle = ViewFinder.findChild(R.id.bind_email_title, rootView);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      ConstraintLayout btnSendCode = ViewFinder.findChild(R.id.btn_send_code, rootView);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = ViewFinder.findChild(R.id.clear_text, rootView);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      AppCompatEditText editEmail = ViewFinder.findChild(R.id.edit_email, rootView);
      if (editEmail == null) {
        break missingId;
      }

      // edit_email_container is likewise required to exist but is not stored in any field.
      id = R.id.edit_email_container;
      LinearLayout editEmailContainer = ViewFinder.findChild(R.id.edit_email_container, rootView);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = ViewFinder.findChild(R.id.email_loading_progress, rootView);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.email_suffix;
      TextView emailSuffix = ViewFinder.findChild(R.id.email_suffix, rootView);
      if (emailSuffix == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = ViewFinder.findChild(R.id.send_status, rootView);
      if (sendStatus == null) {
        break missingId;
      }

      return new BindEmailBinding((ConstraintLayout) rootView, btnSendCode, clearText, editEmail,
          emailLoadingProgress, emailSuffix, sendStatus);
    }
    // getResourceName turns the int id into a name in package:type/entry form for the message, for
    // example ending in id/send_status. It throws Resources.NotFoundException itself if the
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
