/*
 * Binds one ranking-list book item under a ConstraintLayout root: an add-on text, a card
 * container, a ShapeableImageView cover and a title. bind looks up the four children in that
 * order. It returns a binding only when all of them exist; otherwise it throws with the name of
 * the first missing id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class RankingBookItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final TextView addOnIcon;

  @androidx.annotation.NonNull
  public final FrameLayout cardView;

  @androidx.annotation.NonNull
  public final ShapeableImageView bookCover;

  @androidx.annotation.NonNull
  public final TextView bookTitle;

  /**
   * Stores the given views unchanged; bind is the caller that has already null-checked each child.
   */
  public RankingBookItemBinding(
      @androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull TextView addOnIcon,
      @androidx.annotation.NonNull FrameLayout cardView, @androidx.annotation.NonNull ShapeableImageView bookCover,
      @androidx.annotation.NonNull TextView bookTitle) {
    this.root = root;
    this.addOnIcon = addOnIcon;
    this.cardView = cardView;
    this.bookCover = bookCover;
    this.bookTitle = bookTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RankingBookItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Breaking out of this block skips the return and runs the throw below.
    missingId: {
      id = R.id.add_on_icon;
      TextView addOnIcon = ViewFinder.find(R.id.add_on_icon, rootView);
      if (addOnIcon == null) {
        break missingId;
      }

      id = R.id.cardView;
      FrameLayout cardView = ViewFinder.find(R.id.cardView, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_ranking_book_cover;
      ShapeableImageView bookCover = ViewFinder.find(R.id.item_ranking_book_cover, rootView);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.item_ranking_book_title;
      TextView bookTitle = ViewFinder.find(R.id.item_ranking_book_title, rootView);
      if (bookTitle == null) {
        break missingId;
      }

      // rootView becomes root through a cast, which throws ClassCastException if it is not a
      // ConstraintLayout.
      return new RankingBookItemBinding((ConstraintLayout) rootView, addOnIcon, cardView, bookCover,
          bookTitle);
    }
    // If the cover lookup fails, for example, the message ends with :id/item_ranking_book_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
