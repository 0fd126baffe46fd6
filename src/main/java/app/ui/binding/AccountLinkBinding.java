/*
 * Holds typed references to the views of a layout with a CoordinatorLayout root: name labels,
 * switches and link rows for three accounts, an email row and a toolbar. The static bind method
 * looks up each required child by id in a fixed order, stops at the first one that is absent and
 * throws a NullPointerException carrying that id's resource name. When every lookup succeeds, it
 * passes the found views to the constructor. The fields are final and set once, so a binding stays
 * tied to the view tree it was built from. Some views are looked up only to prove they exist and
 * are not kept.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;



public final class AccountLinkBinding implements ViewBinding {
  /**
   * Root of the bound layout; bind casts the view it receives to CoordinatorLayout, so a layout
   * with another root type fails with ClassCastException.
   */
  public final CoordinatorLayout rootView;

  public final TextView appleName;

  public final SwitchCompat appleSwitch;

  public final FrameLayout bindEmail;

  public final TextView emailName;

  public final TextView facebookName;

  public final SwitchCompat facebookSwitch;

  public final TextView googleName;

  public final SwitchCompat googleSwitch;

  public final ConstraintLayout linkToApple;

  public final ConstraintLayout linkToFacebook;

  public final ConstraintLayout linkToGoogle;

  public final Toolbar toolbar;

  /**
   * Stores the given references as they are, with no null checks; bind is the path that verifies
   * them, so a direct caller must pass matching non-null views itself.
   */
  public AccountLinkBinding(CoordinatorLayout rootView, TextView appleName,
      SwitchCompat appleSwitch, FrameLayout bindEmail,
      TextView emailName, TextView facebookName,
      SwitchCompat facebookSwitch, TextView googleName,
      SwitchCompat googleSwitch, ConstraintLayout linkToApple,
      ConstraintLayout linkToFacebook, ConstraintLayout linkToGoogle,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.appleName = appleName;
    this.appleSwitch = appleSwitch;
    this.bindEmail = bindEmail;
    this.emailName = emailName;
    this.facebookName = facebookName;
    this.facebookSwitch = facebookSwitch;
    this.googleName = googleName;
    this.googleSwitch = googleSwitch;
    this.linkToApple = linkToApple;
    this.linkToFacebook = linkToFacebook;
    this.linkToGoogle = linkToGoogle;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AccountLinkBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block ends in a return when every lookup succeeds; any break jumps past it with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.apple_name;
      TextView appleName = (TextView) ViewFinder.findChildViewById(R.id.apple_name, rootView);
      if (appleName == null) {
        break missingId;
      }

      id = R.id.apple_switch;
      SwitchCompat appleSwitch = (SwitchCompat) ViewFinder.findChildViewById(R.id.apple_switch, rootView);
      if (appleSwitch == null) {
        break missingId;
      }

      // The title view is only tested for null and is not kept as a field, yet its absence still
      // makes bind throw.
      id = R.id.apple_title;
      TextView appleTitle = (TextView) ViewFinder.findChildViewById(R.id.apple_title, rootView);
      if (appleTitle == null) {
        break missingId;
      }

      id = R.id.bind_email;
      FrameLayout bindEmail = (FrameLayout) ViewFinder.findChildViewById(R.id.bind_email, rootView);
      if (bindEmail == null) {
        break missingId;
      }

      id = R.id.email_name;
      TextView emailName = (TextView) ViewFinder.findChildViewById(R.id.email_name, rootView);
      if (emailName == null) {
        break missingId;
      }

      id = R.id.facebook_name;
      TextView facebookName = (TextView) ViewFinder.findChildViewById(R.id.facebook_name, rootView);
      if (facebookName == null) {
        break missingId;
      }

      id = R.id.facebook_switch;
      SwitchCompat facebookSwitch = (SwitchCompat) ViewFinder.findChildViewById(R.id.facebook_switch, rootView);
      if (facebookSwitch == null) {
        break missingId;
      }

      id = R.id.facebook_title;
      TextView facebookTitle = (TextView) ViewFinder.findChildViewById(R.id.facebook_title, rootView);
      if (facebookTitle == null) {
        break missingId;
      }

      id = R.id.google_name;
      TextView googleName = (TextView) ViewFinder.findChildViewById(R.id.google_name, rootView);
      if (googleName == null) {
        break missingId;
      }

      id = R.id.google_switch;
      SwitchCompat googleSwitch = (SwitchCompat) ViewFinder.findChildViewById(R.id.google_switch, rootView);
      if (googleSwitch == null) {
        break missingId;
      }

      id = R.id.google_title;
      TextView googleTitle = (TextView) ViewFinder.findChildViewById(R.id.google_title, rootView);
      if (googleTitle == null) {
        break missingId;
      }

      id = R.id.link_to_apple;
      ConstraintLayout linkToApple = (ConstraintLayout) ViewFinder.findChildViewById(R.id.link_to_apple, rootView);
      if (linkToApple == null) {
        break missingId;
      }

      id = R.id.link_to_facebook;
      ConstraintLayout linkToFacebook = (ConstraintLayout) ViewFinder.findChildViewById(R.id.link_to_facebook, rootView);
      if (linkToFacebook == null) {
        break missingId;
      }

      id = R.id.link_to_google;
      ConstraintLayout linkToGoogle = (ConstraintLayout) ViewFinder.findChildViewById(R.id.link_to_google, rootView);
      if (linkToGoogle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's; the AppBarLayout is checked
      // for presence only and is not stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(com.appsflyer.R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new AccountLinkBinding((CoordinatorLayout) rootView, appleName, appleSwitch, bindEmail,
          emailName, facebookName, facebookSwitch, googleName, googleSwitch, linkToApple,
          linkToFacebook, linkToGoogle, toolbar);
    }
    // getResourceName turns the int id into its full package:type/entry form, so an absent
    // apple_switch yields a message ending in id/apple_switch; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
