/*
 * Binds a book list item whose root is a ConstraintLayout and exposes direct fields for its add
 * label, cover image and name. bind checks six children in order and keeps only three of them; the
 * card, category and star views must still be present, or bind throws with the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class BookItemBinding5 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookAddText;

  @NonNull
  public final ImageView bookItemCover;

  @NonNull
  public final TextView bookItemName;

  /**
   * bookAddText and bookItemName are both TextView, so swapping them at a call site still compiles
   * but wires text to the wrong view.
   */
  public BookItemBinding5(@NonNull ConstraintLayout rootView, @NonNull TextView bookAddText,
      @NonNull ImageView bookItemCover, @NonNull TextView bookItemName) {
    this.rootView = rootView;
    this.bookAddText = bookAddText;
    this.bookItemCover = bookItemCover;
    this.bookItemName = bookItemName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding5 bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.book_add_text;
      TextView bookAddText = (TextView) ViewFinder.findChildView(id, rootView);
      if (bookAddText == null) {
        break missingId;
      }

      // The card around the cover is checked for presence only; no field holds it.
      id = R.id.book_image_card;
      CardView bookImageCard = (CardView) ViewFinder.findChildView(id, rootView);
      if (bookImageCard == null) {
        break missingId;
      }

      id = R.id.book_item_category;
      TextView bookItemCategory = (TextView) ViewFinder.findChildView(id, rootView);
      if (bookItemCategory == null) {
        break missingId;
      }

      id = R.id.book_item_cover;
      ImageView bookItemCover = (ImageView) ViewFinder.findChildView(id, rootView);
      if (bookItemCover == null) {
        break missingId;
      }

      id = R.id.book_item_name;
      TextView bookItemName = (TextView) ViewFinder.findChildView(id, rootView);
      if (bookItemName == null) {
        break missingId;
      }

      // This is the last check; once all six views are found, id is no longer read and the item is
      // built.
      id = R.id.book_item_star;
      TextView bookItemStar = (TextView) ViewFinder.findChildView(id, rootView);
      if (bookItemStar == null) {
        break missingId;
      }

      // The root cast runs after the lookups, so a missing child is reported before a root of the
      // wrong type raises ClassCastException.
      return new BookItemBinding5((ConstraintLayout) rootView, bookAddText, bookItemCover,
          bookItemName);
    }
    // Example: if only book_item_star is missing, the five earlier checks pass, id still holds the
    // star's id, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
