/*
 * Wraps an inflated author-follow layout, holding its follow group, icon, label and two book
 * status text views as final fields next to the ConstraintLayout root. bind looks each child up by
 * id in a fixed order and either builds the holder or throws naming the first missing id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class AuthorFollowBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final LinearLayoutCompat authorFollow;

  public final AppCompatImageView authorFollowIv;

  public final TextView authorFollowTv;

  public final TextView bookStatus;

  public final TextView bookStatusDesc;

  public AuthorFollowBinding(ConstraintLayout root,
      LinearLayoutCompat authorFollow, AppCompatImageView authorFollowIv,
      TextView authorFollowTv, TextView bookStatus,
      TextView bookStatusDesc) {
    this.root = root;
    this.authorFollow = authorFollow;
    this.authorFollowIv = authorFollowIv;
    this.authorFollowTv = authorFollowTv;
    this.bookStatus = bookStatus;
    this.bookStatusDesc = bookStatusDesc;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Every view looked up here is kept as a field. A null from any lookup breaks out with id still
   * set to that view's id; if only book_status_desc is absent, four checks pass and the message
   * names book_status_desc.
   */
  public static AuthorFollowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.author_follow;
      LinearLayoutCompat authorFollow = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (authorFollow == null) {
        break missingId;
      }

      id = R.id.author_follow_iv;
      AppCompatImageView authorFollowIv = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (authorFollowIv == null) {
        break missingId;
      }

      id = R.id.author_follow_tv;
      TextView authorFollowTv = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (authorFollowTv == null) {
        break missingId;
      }

      id = R.id.book_status;
      TextView bookStatus = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bookStatus == null) {
        break missingId;
      }

      id = R.id.book_status_desc;
      TextView bookStatusDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bookStatusDesc == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even though every child was found.
      return new AuthorFollowBinding((ConstraintLayout) rootView, authorFollow, authorFollowIv,
          authorFollowTv, bookStatus, bookStatusDesc);
    }
    // Converts the id left by the failed step into its resource name so the NullPointerException
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
