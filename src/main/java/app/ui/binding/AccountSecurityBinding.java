/*
 * Wraps an already inflated account-security layout. bind searches the given root for each
 * required view in a fixed order and builds nested bindings for the mail, password and code
 * sections as it goes. The results are stored in final fields. A missing view stops the search and
 * becomes a NullPointerException naming that view's resource, and getRoot returns the root that
 * was passed in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AccountSecurityBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds the result of BindEmailBinding.bind on the view found under input_mail_root, not on the
   * root view itself.
   */
  @NonNull
  public final BindEmailBinding mailInput;

  @NonNull
  public final SetPasswordBinding passwordInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerifyEmailCodeBinding verifyCodeInput;

  public AccountSecurityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BindEmailBinding mailInput, @NonNull SetPasswordBinding passwordInput,
      @NonNull Toolbar toolbar, @NonNull VerifyEmailCodeBinding verifyCodeInput) {
    this.rootView = rootView;
    this.mailInput = mailInput;
    this.passwordInput = passwordInput;
    this.toolbar = toolbar;
    this.verifyCodeInput = verifyCodeInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSecurityBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = ViewFinder.find(id, rootView);
      if (inputMailRoot == null) {
        break missingId;
      }
      // Each nested binding is built right after its container is found, so an exception from a
      // nested bind leaves this method before any later lookup runs.
      BindEmailBinding mailInput = BindEmailBinding.bind(inputMailRoot);

      id = R.id.set_pwd_root;
      View setPwdRoot = ViewFinder.find(id, rootView);
      if (setPwdRoot == null) {
        break missingId;
      }
      SetPasswordBinding passwordInput = SetPasswordBinding.bind(setPwdRoot);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.find(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar must be present for bind to return.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.find(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.verify_code_root;
      View verifyCodeRoot = ViewFinder.find(id, rootView);
      if (verifyCodeRoot == null) {
        break missingId;
      }
      VerifyEmailCodeBinding verifyCodeInput = VerifyEmailCodeBinding.bind(verifyCodeRoot);

      // If the root is not a CoordinatorLayout, this cast fails with ClassCastException rather
      // than the NullPointerException below; the same happens when toolbar resolves to a view that
      // is not a Toolbar.
      return new AccountSecurityBinding((CoordinatorLayout) rootView, mailInput, passwordInput,
          toolbar, verifyCodeInput);
    }
    // getResourceName gives the package:type/entry form, so a missing toolbar yields the message
    // prefix followed by the package name and ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
