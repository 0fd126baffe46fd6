/*
 * Binds a search result book item, keeping its name text view and root. bind requires a cover
 * image and the name view in that order, throwing a NullPointerException that names the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class SearchBookItemBinding implements ViewBinding {

  @androidx.annotation.NonNull public final ConstraintLayout rootView;

  @androidx.annotation.NonNull public final TextView searchItemBookName;

  public SearchBookItemBinding(
      @androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView searchItemBookName) {
    this.rootView = rootView;
    this.searchItemBookName = searchItemBookName;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SearchBookItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // search_item_book_cover must exist but is not stored, so a layout without the cover cannot
      // be bound even though no field holds it.
      id = R.id.search_item_book_cover;
      AppCompatImageView searchItemBookCover = ViewFinder.findChild(R.id.search_item_book_cover, rootView);
      if (searchItemBookCover == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      TextView searchItemBookName = ViewFinder.findChild(R.id.search_item_book_name, rootView);
      if (searchItemBookName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after both checks, so a missing child is reported
      // before a wrong root type.
      return new SearchBookItemBinding((ConstraintLayout) rootView, searchItemBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
