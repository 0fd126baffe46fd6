/*
 * Holds the tag, cover image and name views of a store book item under its ConstraintLayout root.
 * bind finds the three by id in order and builds the holder, or throws with the name of the first
 * one not found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class StoreBookItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView bookTag;

  public final ShapeableImageView storeItemBookCover;

  public final TextView storeItemBookName;

  /**
   * bookTag and storeItemBookName are both TextView, so swapping them would still compile.
   */
  public StoreBookItemBinding(ConstraintLayout root, TextView bookTag,
      ShapeableImageView storeItemBookCover, TextView storeItemBookName) {
    this.root = root;
    this.bookTag = bookTag;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookName = storeItemBookName;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static StoreBookItemBinding bind(View rootView) {
    int id;
    // With book_tag present but store_item_book_cover absent, the second check breaks out and id
    // is R.id.store_item_book_cover, which the exception reports.
    missingId: {
      id = R.id.book_tag;
      TextView bookTag = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeItemBookCover = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (storeItemBookName == null) {
        break missingId;
      }

      // All three children found are kept; rootView must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new StoreBookItemBinding((ConstraintLayout) rootView, bookTag, storeItemBookCover,
          storeItemBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
