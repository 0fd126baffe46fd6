/*
 * Checks that a ranking row contains its category, cover, description, name and top views, and
 * wraps the row's root. bind searches the five ids in that order and throws a NullPointerException
 * naming the first one absent. On success only the root ConstraintLayout is stored, and getRoot
 * returns it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class RankingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The constructor takes only the root view, so the row's children are reached through getRoot.
   */
  public RankingItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.ranking_item_book_category;
      TextView rankingItemBookCategory = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (rankingItemBookCategory == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_cover;
      ShapeableImageView rankingItemBookCover = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (rankingItemBookCover == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_desc;
      TextView rankingItemBookDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (rankingItemBookDesc == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_name;
      TextView rankingItemBookName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (rankingItemBookName == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_top;
      // This view is cast to AppCompatTextView while the other text views are cast to TextView, so
      // only this id rejects a plain TextView, with ClassCastException.
      AppCompatTextView rankingItemBookTop = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (rankingItemBookTop == null) {
        break missingId;
      }

      // The binding is created only after all five children pass their lookup and cast.
      return new RankingItemBinding((ConstraintLayout) rootView);
    }
    // A row missing the cover but holding the category yields a message ending in
    // ":id/ranking_item_book_cover"; description, name and top are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
