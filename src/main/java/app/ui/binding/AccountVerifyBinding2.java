/*
 * Holds typed references to an account-verification screen whose root is a CoordinatorLayout. The
 * static bind builds it from an already inflated root. bind looks up each required child in a
 * fixed order and wraps the two nested sections in their own binding types. It either returns a
 * fully filled instance or throws, naming the first id it could not find. getRoot hands back that
 * same root so callers can attach it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;



public final class AccountVerifyBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EmailChangeBinding inputMailBinding;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerifyEmailCodeBinding verifyCodeBinding;

  public AccountVerifyBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull EmailChangeBinding inputMailBinding, @NonNull Toolbar toolbar,
      @NonNull VerifyEmailCodeBinding verifyCodeBinding) {
    this.rootView = rootView;
    this.inputMailBinding = inputMailBinding;
    this.toolbar = toolbar;
    this.verifyCodeBinding = verifyCodeBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVerifyBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so when the block is left early it still holds the id
    // that failed; the message built after the block depends on this ordering.
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = ViewFinder.findChildView(id, rootView);
      if (inputMailRoot == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so any exception it throws
      // surfaces ahead of a missing toolbar or a later view.
      EmailChangeBinding inputMailBinding = EmailChangeBinding.bind(inputMailRoot);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class; the app bar must exist for bind to succeed,
      // even though no field keeps it.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildView(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.verify_code_root;
      View verifyCodeRoot = ViewFinder.findChildView(id, rootView);
      if (verifyCodeRoot == null) {
        break missingId;
      }
      VerifyEmailCodeBinding verifyCodeBinding = VerifyEmailCodeBinding.bind(verifyCodeRoot);

      // The cast to CoordinatorLayout runs only after every lookup has passed; a root of another
      // type fails here with ClassCastException.
      return new AccountVerifyBinding2((CoordinatorLayout) rootView, inputMailBinding, toolbar,
          verifyCodeBinding);
    }
    // getResourceName returns the full package:type/entry name, for example one ending in
    // id/toolbar when the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
