/*
 * Binds a set-password screen, giving typed access to the password field, its container,
 * visibility switch, complete button, progress bar, title and description. bind checks nine child
 * ids in a fixed order and throws a NullPointerException naming the first one missing. Otherwise
 * it casts the root and builds the binding from seven of the children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class SetPasswordBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout btnComplete;

  @NonNull public final ProgressBar completeLoadingProgress;

  @NonNull public final AppCompatEditText editPwd;

  /**
   * Shares the ConstraintLayout type with btnComplete. In the constructor they sit second and
   * fifth, and passing them in each other's slot compiles without complaint.
   */
  @NonNull public final ConstraintLayout editPwdContainer;

  @NonNull public final ImageView pwdSwitch;

  /**
   * A different view from pwd_des, which bind checks but does not keep.
   */
  @NonNull public final TextView setPwdDes;

  @NonNull public final TextView setPwdTitle;

  public SetPasswordBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnComplete,
      @NonNull ProgressBar completeLoadingProgress,
      @NonNull AppCompatEditText editPwd,
      @NonNull ConstraintLayout editPwdContainer,
      @NonNull ImageView pwdSwitch,
      @NonNull TextView setPwdDes,
      @NonNull TextView setPwdTitle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.completeLoadingProgress = completeLoadingProgress;
    this.editPwd = editPwd;
    this.editPwdContainer = editPwdContainer;
    this.pwdSwitch = pwdSwitch;
    this.setPwdDes = setPwdDes;
    this.setPwdTitle = setPwdTitle;
  }

  /**
   * Returns ConstraintLayout rather than View, so callers can use layout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_complete;
      ConstraintLayout btnComplete = ViewFinder.findChild(R.id.btn_complete, rootView);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.complete_loading_progress;
      ProgressBar completeLoadingProgress =
              ViewFinder.findChild(R.id.complete_loading_progress, rootView);
      if (completeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      AppCompatEditText editPwd = ViewFinder.findChild(R.id.edit_pwd, rootView);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_pwd_container;
      ConstraintLayout editPwdContainer = ViewFinder.findChild(R.id.edit_pwd_container, rootView);
      if (editPwdContainer == null) {
        break missingId;
      }

      // pwd_des and pwd_rules are required but not stored; removing either from the layout makes
      // bind fail.
      id = R.id.pwd_des;
      TextView pwdDes = ViewFinder.findChild(R.id.pwd_des, rootView);
      if (pwdDes == null) {
        break missingId;
      }

      id = R.id.pwd_rules;
      TextView pwdRules = ViewFinder.findChild(R.id.pwd_rules, rootView);
      if (pwdRules == null) {
        break missingId;
      }

      id = R.id.pwd_switch;
      ImageView pwdSwitch = ViewFinder.findChild(R.id.pwd_switch, rootView);
      if (pwdSwitch == null) {
        break missingId;
      }

      id = R.id.set_pwd_des;
      TextView setPwdDes = ViewFinder.findChild(R.id.set_pwd_des, rootView);
      if (setPwdDes == null) {
        break missingId;
      }

      id = R.id.set_pwd_title;
      TextView setPwdTitle = ViewFinder.findChild(R.id.set_pwd_title, rootView);
      if (setPwdTitle == null) {
        break missingId;
      }

      return new SetPasswordBinding(
          (ConstraintLayout) rootView,
          btnComplete,
          completeLoadingProgress,
          editPwd,
          editPwdContainer,
          pwdSwitch,
          setPwdDes,
          setPwdTitle);
    }
    // id carries the failed lookup and getResourceName turns it into package:id/entry form. For
    // example, the name ends in set_pwd_title when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
