/*
 * Binds a CoordinatorLayout screen made of a toolbar and three sub-layouts, each wrapped by its
 * own binding class. bind() finds each child under the root and passes each sub-layout root to
 * that class's bind(). The holder is built only after every lookup succeeds, and getRoot() returns
 * the root it was built with.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class AccountVerifyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BindEmailBinding2 inputMailRoot;

  @NonNull
  public final SetPasswordBinding setPwdRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerifyEmailCodeBinding verifyCodeRoot;

  /**
   * Stores the views as given, with no checks, so any caller other than bind() must pass matching
   * children itself.
   */
  public AccountVerifyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BindEmailBinding2 inputMailRoot, @NonNull SetPasswordBinding setPwdRoot,
      @NonNull Toolbar toolbar, @NonNull VerifyEmailCodeBinding verifyCodeRoot) {
    this.rootView = rootView;
    this.inputMailRoot = inputMailRoot;
    this.setPwdRoot = setPwdRoot;
    this.toolbar = toolbar;
    this.verifyCodeRoot = verifyCodeRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVerifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the return, so control reaches
    // the throw with id still holding the id that came back null.
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = ViewFinder.find(id, rootView);
      if (inputMailRoot == null) {
        break missingId;
      }
      // The nested binding is created before the later ids here are checked, so any failure inside
      // BindEmailBinding2.bind() happens first.
      BindEmailBinding2 binding_inputMailRoot = BindEmailBinding2.bind(inputMailRoot);

      id = R.id.set_pwd_root;
      View setPwdRoot = ViewFinder.find(id, rootView);
      if (setPwdRoot == null) {
        break missingId;
      }
      SetPasswordBinding binding_setPwdRoot = SetPasswordBinding.bind(setPwdRoot);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.find(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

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
      VerifyEmailCodeBinding binding_verifyCodeRoot = VerifyEmailCodeBinding.bind(verifyCodeRoot);

      // A root that is not a CoordinatorLayout fails this cast with ClassCastException, even after
      // all children were found.
      return new AccountVerifyBinding((CoordinatorLayout) rootView, binding_inputMailRoot,
          binding_setPwdRoot, toolbar, binding_verifyCodeRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
