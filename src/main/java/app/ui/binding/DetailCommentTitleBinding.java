/*
 * Binds a layout whose only exposed view is its ConstraintLayout root, while still requiring the
 * title text view inside it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class DetailCommentTitleBinding implements ViewBinding {
  public final ConstraintLayout root;

  public DetailCommentTitleBinding(ConstraintLayout root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static DetailCommentTitleBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type fails with ClassCastException
      // before the title check runs.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // If the title is missing, id stays R.id.detail_comment_title and the message names it; the
      // found view is not kept.
      id = R.id.detail_comment_title;
      TextView detailCommentTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (detailCommentTitle == null) {
        break missingId;
      }

      return new DetailCommentTitleBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
