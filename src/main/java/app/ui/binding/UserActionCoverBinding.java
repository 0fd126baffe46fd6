/*
 * Binds a layout whose only required child is an AreaClickView cover under a ConstraintLayout
 * root. bind looks up that one id and either returns a binding or throws with its resource name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.AreaClickView;

import com.cozyread.app.R;

public final class UserActionCoverBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final AreaClickView cover;

  public UserActionCoverBinding(
      @androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull AreaClickView cover) {
    this.root = root;
    this.cover = cover;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static UserActionCoverBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // With a single lookup, a break here always means the cover was not found.
    missingId: {
      id = R.id.user_action_cover;
      AreaClickView cover = ViewFinder.find(R.id.user_action_cover, rootView);
      if (cover == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new UserActionCoverBinding((ConstraintLayout) rootView, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
