/*
 * Binds a ConstraintLayout-rooted store item showing a book cover, name, category text and tag.
 * bind requires five children in order, starting with a guideline that is checked for presence and
 * then discarded. It builds the binding from the other four views plus the cast root. Any null
 * lookup stops the sequence and produces an exception naming that child's id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class StoreBookItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView storeItemBookCategory;

  @NonNull
  public final ShapeableImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookName;

  public StoreBookItemBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView bookTag,
      @NonNull TextView storeItemBookCategory, @NonNull ShapeableImageView storeItemBookCover,
      @NonNull TextView storeItemBookName) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.storeItemBookCategory = storeItemBookCategory;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookName = storeItemBookName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding3 bind(@NonNull View rootView) {
    // Looks up each required child by id and fails on the first one missing.
    int id;
    missingId: {
      // The guideline lookup comes first, so a layout lacking it fails here before the tag or any
      // other child is searched.
      id = R.id._book_item_2_guideline;
      Guideline guideline = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.store_item_book_category;
      TextView storeItemBookCategory = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (storeItemBookCategory == null) {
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

      // The guideline is not passed on; only the four content views and the root are stored.
      return new StoreBookItemBinding3((ConstraintLayout) rootView, bookTag, storeItemBookCategory,
          storeItemBookCover, storeItemBookName);
    }
    // For example, a missing store_item_book_name leaves id at that value after the four earlier
    // lookups succeed, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
