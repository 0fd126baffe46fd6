/*
 * Holds direct references to the views of the about screen, rooted at a CoordinatorLayout. The
 * static bind method looks up each required child by id in a fixed order and stops at the first
 * one missing, then throws with that view's resource name. It builds the binding only when every
 * lookup succeeds. The about_logo ImageView and the topPanel AppBarLayout must be present, but no
 * field keeps them.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AboutBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final CoordinatorLayout root;

  @androidx.annotation.NonNull
  public final FrameLayout privacy;

  @androidx.annotation.NonNull
  public final FrameLayout terms;

  @androidx.annotation.NonNull
  public final TextView version;

  @androidx.annotation.NonNull
  public final FrameLayout copyright;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  /**
   * Stores the given views without doing any lookup or check of its own; bind passes only views it
   * has already null-checked.
   */
  public AboutBinding(
      @androidx.annotation.NonNull CoordinatorLayout root, @androidx.annotation.NonNull FrameLayout privacy,
      @androidx.annotation.NonNull FrameLayout terms, @androidx.annotation.NonNull TextView version,
      @androidx.annotation.NonNull FrameLayout copyright, @androidx.annotation.NonNull Toolbar toolbar) {
    this.root = root;
    this.privacy = privacy;
    this.terms = terms;
    this.version = version;
    this.copyright = copyright;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static AboutBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, so that
    // code runs only when a lookup yields null.
    missingId: {
      id = R.id.about_copyright;
      TextView aboutCopyright = ViewFinder.find(R.id.about_copyright, rootView);
      if (aboutCopyright == null) {
        break missingId;
      }

      id = R.id.about_logo;
      ImageView aboutLogo = ViewFinder.find(R.id.about_logo, rootView);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.about_privacy;
      FrameLayout privacy = ViewFinder.find(R.id.about_privacy, rootView);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.about_terms;
      FrameLayout terms = ViewFinder.find(R.id.about_terms, rootView);
      if (terms == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView version = ViewFinder.find(R.id.about_version, rootView);
      if (version == null) {
        break missingId;
      }

      id = R.id.copyright;
      FrameLayout copyright = ViewFinder.find(R.id.copyright, rootView);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.find(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id is read from another package's R class rather than the app's, but the view must
      // still be found under rootView.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewFinder.find(com.appsflyer.R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, even when every
      // child was found.
      return new AboutBinding((CoordinatorLayout) rootView, privacy, terms, version, copyright,
          toolbar);
    }
    // getResourceName gives the full name, such as <package>:id/about_terms when the terms lookup
    // fails; an id with no resource makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
