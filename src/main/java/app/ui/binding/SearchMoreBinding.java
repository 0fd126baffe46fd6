/*
 * Binds a search "more" row, keeping its frame container and label text view. bind checks
 * fl_search, iv_arrow and tv_search_more in that order and throws naming the first absent one. It
 * then casts the root to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class SearchMoreBinding implements ViewBinding {

  @androidx.annotation.NonNull public final ConstraintLayout rootView;

  @androidx.annotation.NonNull public final FrameLayout flSearch;

  @androidx.annotation.NonNull public final TextView tvSearchMore;

  public SearchMoreBinding(
      @androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull FrameLayout flSearch,
      @androidx.annotation.NonNull TextView tvSearchMore) {
    this.rootView = rootView;
    this.flSearch = flSearch;
    this.tvSearchMore = tvSearchMore;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SearchMoreBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.fl_search;
      FrameLayout flSearch = ViewFinder.findChild(R.id.fl_search, rootView);
      if (flSearch == null) {
        break missingId;
      }

      // The arrow image is only validated; the binding offers no field for it.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewFinder.findChild(R.id.iv_arrow, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_search_more;
      TextView tvSearchMore = ViewFinder.findChild(R.id.tv_search_more, rootView);
      if (tvSearchMore == null) {
        break missingId;
      }

      return new SearchMoreBinding((ConstraintLayout) rootView, flSearch, tvSearchMore);
    }
    // For example, a layout with fl_search but no iv_arrow stops at the second check. The message
    // then names iv_arrow, and tv_search_more is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
