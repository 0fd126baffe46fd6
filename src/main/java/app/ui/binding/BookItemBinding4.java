/*
 * Gives typed, final references to the cover image, rank, score, sort and title views under one
 * ConstraintLayout root. The static bind method looks up six IDs in a fixed order and stops at the
 * first lookup that yields null, throwing a NullPointerException that names that ID. Only when all
 * six are found does it call the constructor, so a binding obtained from bind never holds a null
 * field. getRoot returns the same root that was given to the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class BookItemBinding4 implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView cover;

  public final TextView rank;

  public final AppCompatTextView score;

  public final TextView sort;

  public final TextView title;

  public BookItemBinding4(ConstraintLayout rootView, ImageView cover,
      TextView rank, AppCompatTextView score, TextView sort,
      TextView title) {
    this.root = rootView;
    this.cover = cover;
    this.rank = rank;
    this.score = score;
    this.sort = sort;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static BookItemBinding4 bind(View rootView) {
    // The missing-ID error message uses Resources.getResourceName to get a user-friendly name
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below. Because id is
    // reassigned before every lookup, it still holds the ID that was just tried.
    missingId: {
      id = R.id.item_book_cv;
      // The CardView must be present for bind to succeed, but it is not passed to the constructor.
      // The cover field receives the ImageView found next.
      CardView cover = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.item_book_iv;
      ImageView cover2 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (cover2 == null) {
        break missingId;
      }

      id = R.id.item_book_rank;
      TextView rank = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (rank == null) {
        break missingId;
      }

      id = R.id.item_book_score;
      AppCompatTextView score =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (score == null) {
        break missingId;
      }

      id = R.id.item_book_sort;
      TextView sort = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (sort == null) {
        break missingId;
      }

      id = R.id.item_book_title;
      TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a ConstraintLayout, even
      // when every child was found.
      return new BookItemBinding4((ConstraintLayout) rootView, cover2, rank, score, sort, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
