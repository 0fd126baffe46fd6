/*
 * Binds a login screen rooted at a ConstraintLayout, exposing a background view, two TextView
 * buttons, a TailorView and a title. bind() looks up the five children through
 * ViewBindings.findChildView, stops at the first null, and passes every found view into the
 * holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.reader_group.widgets.TailorView;

import com.cozyread.app.R;

import androidx.viewbinding.ViewBinding;

public final class LoginBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View loginBg;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView loginFacebookBtn;

  @NonNull
  public final TailorView loginMarkBg;

  @NonNull
  public final TextView loginTitle;

  public LoginBinding2(@NonNull ConstraintLayout rootView, @NonNull View loginBg,
      @NonNull TextView loginBtn, @NonNull TextView loginFacebookBtn,
      @NonNull TailorView loginMarkBg, @NonNull TextView loginTitle) {
    this.rootView = rootView;
    this.loginBg = loginBg;
    this.loginBtn = loginBtn;
    this.loginFacebookBtn = loginFacebookBtn;
    this.loginMarkBg = loginMarkBg;
    this.loginTitle = loginTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.login_bg;
      // loginBg is kept as a plain View, so no cast is applied and any view class at this id is
      // accepted.
      View loginBg = ViewBindings.findChildView(id, rootView);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = (TextView) ViewBindings.findChildView(id, rootView);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_facebook_btn;
      TextView loginFacebookBtn = (TextView) ViewBindings.findChildView(id, rootView);
      if (loginFacebookBtn == null) {
        break missingId;
      }

      id = R.id.login_mark_bg;
      // A view of another class at login_mark_bg throws ClassCastException here instead of
      // reaching the null check.
      TailorView loginMarkBg = (TailorView) ViewBindings.findChildView(id, rootView);
      if (loginMarkBg == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = (TextView) ViewBindings.findChildView(id, rootView);
      if (loginTitle == null) {
        break missingId;
      }

      // The holder is built only after all five lookups succeed, and the root must be a
      // ConstraintLayout or the cast throws.
      return new LoginBinding2((ConstraintLayout) rootView, loginBg, loginBtn, loginFacebookBtn,
          loginMarkBg, loginTitle);
    }
    // For a missing login_title, the message is the fixed prefix followed by a resource name
    // ending in id/login_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
