/*
 * Wraps the email login screen's views under a CoordinatorLayout root: the email field with its
 * clear icon and container, the continue button, a loading progress bar, a tips text and the
 * toolbar. bind finds nine children in order and throws on the first one that is absent. Two of
 * them, the login_title text and the topPanel app bar, are only checked and then dropped. The
 * content field is not a child at all but the root itself, so root and content refer to the same
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class EmailLoginBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final CoordinatorLayout root;

  @androidx.annotation.NonNull
  public final ConstraintLayout continueButton;

  @androidx.annotation.NonNull
  public final ImageView clearText;

  @androidx.annotation.NonNull
  public final AutoCompleteEditText editEmail;

  @androidx.annotation.NonNull
  public final ConstraintLayout emailContainer;

  @androidx.annotation.NonNull
  public final ProgressBar loginLoadingProgress;

  @androidx.annotation.NonNull
  public final CoordinatorLayout content;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvEmailNotBindTips;

  /**
   * Parameter names differ from the fields they fill: email goes to editEmail, loadingProgress to
   * loginLoadingProgress and tipsText to tvEmailNotBindTips.
   */
  public EmailLoginBinding(
      @androidx.annotation.NonNull CoordinatorLayout root,
      @androidx.annotation.NonNull ConstraintLayout continueButton,
      @androidx.annotation.NonNull ImageView clearText, @androidx.annotation.NonNull AutoCompleteEditText email,
      @androidx.annotation.NonNull ConstraintLayout emailContainer,
      @androidx.annotation.NonNull ProgressBar loadingProgress, @androidx.annotation.NonNull CoordinatorLayout content,
      @androidx.annotation.NonNull Toolbar toolbar, @androidx.annotation.NonNull AppCompatTextView tipsText) {
    this.root = root;
    this.continueButton = continueButton;
    this.clearText = clearText;
    this.editEmail = email;
    this.emailContainer = emailContainer;
    this.loginLoadingProgress = loadingProgress;
    this.content = content;
    this.toolbar = toolbar;
    this.tvEmailNotBindTips = tipsText;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static EmailLoginBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // A break leaves this block and reaches the throw; finishing every lookup returns before that
    // point.
    missingId: {
      id = R.id.btn_continue;
      ConstraintLayout continueButton = ViewFinder.find(R.id.btn_continue, rootView);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = ViewFinder.find(R.id.clear_text, rootView);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      AutoCompleteEditText email = ViewFinder.find(R.id.edit_email, rootView);
      if (email == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      ConstraintLayout emailContainer = ViewFinder.find(R.id.edit_email_container, rootView);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.login_loading_progress;
      ProgressBar loadingProgress = ViewFinder.find(R.id.login_loading_progress, rootView);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewFinder.find(R.id.login_title, rootView);
      if (loginTitle == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root of the wrong type fails with
      // ClassCastException here rather than at the return.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.find(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id is read from another package's R class, not the app's.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewFinder.find(com.appsflyer.R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_email_not_bind_tips;
      AppCompatTextView tipsText = ViewFinder.find(R.id.tv_email_not_bind_tips, rootView);
      if (tipsText == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once through content, after the same cast.
      return new EmailLoginBinding((CoordinatorLayout) rootView, continueButton, clearText, email,
          emailContainer, loadingProgress, content, toolbar, tipsText);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException, and that
    // exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
