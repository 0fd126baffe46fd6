/*
 * Holds typed references to the views of the login layout so callers can reach them without doing
 * their own lookups. Either inflate method builds the layout's view tree and hands it to bind.
 * bind looks up each required child by id, stops at the first one not found, and otherwise wraps
 * the found views in a new instance. The fields are final and set once in the constructor, and
 * getRoot returns the CoordinatorLayout the tree was bound from.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cozyread.app.R;



public final class LoginBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Group groupGoogle;

  @NonNull
  public final TextView loginDes;

  @NonNull
  public final ConstraintLayout loginEmail;

  @NonNull
  public final ConstraintLayout loginFacebook;

  @NonNull
  public final ConstraintLayout loginGoogle;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each argument unchanged and performs no lookup or check, so the views are related only
   * by what the caller passed; bind is the path that collects them all from one root.
   */
  public LoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Group groupGoogle,
      @NonNull TextView loginDes, @NonNull ConstraintLayout loginEmail,
      @NonNull ConstraintLayout loginFacebook, @NonNull ConstraintLayout loginGoogle,
      @NonNull TextView loginHint, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.groupGoogle = groupGoogle;
    this.loginDes = loginDes;
    this.loginEmail = loginEmail;
    this.loginFacebook = loginFacebook;
    this.loginGoogle = loginGoogle;
    this.loginHint = loginHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static LoginBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false means the new tree gets no layout params from a parent and
    // is attached to nothing.
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is still
    // passed so the root gets layout params, and the addView call below does the attaching.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException before
      // any lookup is done.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaving the block reports the first missing view by its resource name.
    int id;
    // Each step assigns id before its lookup, so when a check breaks out, id holds the failing
    // view's id; if several views are missing, the one checked earliest in this order is reported.
    missingId: {
      id = R.id.group_google;
      Group groupGoogle = (Group) ViewFinder.findChildView(id, rootView);
      if (groupGoogle == null) {
        break missingId;
      }

      id = R.id.login_des;
      TextView loginDes = (TextView) ViewFinder.findChildView(id, rootView);
      if (loginDes == null) {
        break missingId;
      }

      id = R.id.login_email;
      ConstraintLayout loginEmail = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (loginEmail == null) {
        break missingId;
      }

      // The image and text views inside each login option must exist for bind to succeed even
      // though no field keeps them, so a layout lacking one fails here.
      id = R.id.login_email_img;
      AppCompatImageView loginEmailImg = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (loginEmailImg == null) {
        break missingId;
      }

      id = R.id.login_email_text;
      TextView loginEmailText = (TextView) ViewFinder.findChildView(id, rootView);
      if (loginEmailText == null) {
        break missingId;
      }

      id = R.id.login_facebook;
      ConstraintLayout loginFacebook = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (loginFacebook == null) {
        break missingId;
      }

      id = R.id.login_facebook_img;
      AppCompatImageView loginFacebookImg = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (loginFacebookImg == null) {
        break missingId;
      }

      id = R.id.login_facebook_text;
      TextView loginFacebookText = (TextView) ViewFinder.findChildView(id, rootView);
      if (loginFacebookText == null) {
        break missingId;
      }

      id = R.id.login_google;
      ConstraintLayout loginGoogle = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.login_google_img;
      AppCompatImageView loginGoogleImg = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (loginGoogleImg == null) {
        break missingId;
      }

      id = R.id.login_google_text;
      TextView loginGoogleText = (TextView) ViewFinder.findChildView(id, rootView);
      if (loginGoogleText == null) {
        break missingId;
      }

      id = R.id.login_hint;
      TextView loginHint = (TextView) ViewFinder.findChildView(id, rootView);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = (ImageView) ViewFinder.findChildView(id, rootView);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the given
      // root is not a CoordinatorLayout.
      return new LoginBinding((CoordinatorLayout) rootView, groupGoogle, loginDes, loginEmail,
          loginFacebook, loginGoogle, loginHint, toolbar);
    }
    // getResourceName gives a package:type/entry name, so a missing login_email yields a message
    // ending in :id/login_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
