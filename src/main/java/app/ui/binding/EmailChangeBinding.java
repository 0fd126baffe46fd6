/*
 * Holds typed, final references to the views of an email-change layout so callers reach them
 * through fields instead of repeated lookups. The static bind method takes an already inflated
 * root and looks up each required child by resource ID in a fixed order. It either builds the
 * binding or throws, naming the first ID not found. The constructor only stores what it is given,
 * and getRoot hands the root back so the caller can attach it.
 */
package app.ui.binding;

import static app.ui.binding.ViewFinder.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import com.cozyread.app.R;

import androidx.viewbinding.ViewBinding;

public final class EmailChangeBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sendCodeButton;

  @NonNull
  public final AppCompatEditText currentEmailInput;

  @NonNull
  public final LinearLayout currentEmailContainer;

  @NonNull
  public final AutoCompleteEditText newEmailInput;

  @NonNull
  public final ConstraintLayout newEmailContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView emailSuffix;

  @NonNull
  public final TextView sendStatus;

  /**
   * Takes every view already resolved and checks nothing itself. Several parameters share a type
   * (emailSuffix and sendStatus are both TextView), so passing them out of order still compiles
   * but mixes up the fields.
   */
  public EmailChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sendCodeButton, @NonNull AppCompatEditText currentEmailInput,
      @NonNull LinearLayout currentEmailContainer, @NonNull AutoCompleteEditText newEmailInput,
      @NonNull ConstraintLayout newEmailContainer, @NonNull ProgressBar loadingProgress,
      @NonNull TextView emailSuffix, @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.sendCodeButton = sendCodeButton;
    this.currentEmailInput = currentEmailInput;
    this.currentEmailContainer = currentEmailContainer;
    this.newEmailInput = newEmailInput;
    this.newEmailContainer = newEmailContainer;
    this.loadingProgress = loadingProgress;
    this.emailSuffix = emailSuffix;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailChangeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the ID that failed; only a full pass reaches the return inside it.
    missingId: {
      id = R.id.bind_email_des;
      // bind_email_des, bind_email_title, current_email_title and new_email_title must exist as
      // well, but they are only checked and never kept in a field.
      TextView bindEmailDes = (TextView) find(id, rootView);
      if (bindEmailDes == null) {
        break missingId;
      }

      id = R.id.bind_email_title;
      TextView bindEmailTitle = (TextView) find(id, rootView);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      ConstraintLayout sendCodeButton = (ConstraintLayout) find(id, rootView);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.current_email_title;
      TextView currentEmailTitle = (TextView) find(id, rootView);
      if (currentEmailTitle == null) {
        break missingId;
      }

      id = R.id.edit_current_email;
      AppCompatEditText currentEmailInput = (AppCompatEditText) find(id, rootView);
      if (currentEmailInput == null) {
        break missingId;
      }

      id = R.id.edit_current_email_container;
      LinearLayout currentEmailContainer = (LinearLayout) find(id, rootView);
      if (currentEmailContainer == null) {
        break missingId;
      }

      id = R.id.edit_new_email;
      AutoCompleteEditText newEmailInput = (AutoCompleteEditText) find(id, rootView);
      if (newEmailInput == null) {
        break missingId;
      }

      id = R.id.edit_new_email_container;
      ConstraintLayout newEmailContainer = (ConstraintLayout) find(id, rootView);
      if (newEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar loadingProgress = (ProgressBar) find(id, rootView);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.email_suffix;
      TextView emailSuffix = (TextView) find(id, rootView);
      if (emailSuffix == null) {
        break missingId;
      }

      id = R.id.new_email_title;
      TextView newEmailTitle = (TextView) find(id, rootView);
      if (newEmailTitle == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = (TextView) find(id, rootView);
      if (sendStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout; each
      // child cast above does the same for a view of the wrong type, rather than reporting it as
      // missing.
      return new EmailChangeBinding((ConstraintLayout) rootView, sendCodeButton, currentEmailInput,
          currentEmailContainer, newEmailInput, newEmailContainer, loadingProgress, emailSuffix,
          sendStatus);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so if
    // send_status were missing the message would end in id/send_status rather than show a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
