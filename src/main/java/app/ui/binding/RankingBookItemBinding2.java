/*
 * Binds an item layout rooted in a ConstraintLayout whose only stored reference is the root. bind
 * still requires the cover and title ids to exist and throws a NullPointerException naming
 * whichever is missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class RankingBookItemBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public RankingBookItemBinding2(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RankingBookItemBinding2 bind(View rootView) {
    int id;
    missingId: {
      // Found views are checked only for null and then discarded, because the constructor takes
      // the root alone.
      id = R.id.item_ranking_book_cover;
      ShapeableImageView itemRankingBookImg = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (itemRankingBookImg == null) {
        break missingId;
      }

      id = R.id.item_ranking_book_title;
      TextView itemRankingBookTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (itemRankingBookTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new RankingBookItemBinding2((ConstraintLayout) rootView);
    }
    // For example, a missing title leaves id at R.id.item_ranking_book_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
