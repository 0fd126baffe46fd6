/*
 * Binds a book item layout whose root is a ConstraintLayout, keeping its cover image and its name
 * text; bind checks three child ids in order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class BookItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatTextView bookName;

  public BookItemBinding3(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView cover,
      @NonNull AppCompatTextView bookName) {
    this.rootView = rootView;
    this.cover = cover;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_item_cover;
      ShapeableImageView cover = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (cover == null) {
        break missingId;
      }

      // The card view must exist for binding to succeed, though it is not stored; a layout without
      // it fails here even if the cover and name are present.
      id = R.id.cardView;
      CardView cardView = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView bookName = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (bookName == null) {
        break missingId;
      }

      return new BookItemBinding3((ConstraintLayout) rootView, cover, bookName);
    }
    // id still holds the id that failed, so the message names that view; for example, it gives the
    // tv_book_name entry when only the name is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
