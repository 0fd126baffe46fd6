/*
 * Wraps a card layout whose root is a CardView and gives typed access to its cover image and three
 * text views, so callers avoid repeated id lookups. The static bind method looks up each required
 * child by id in a fixed order. It either returns a fully populated binding or throws, naming the
 * first id it could not find. getRoot hands back the same CardView that bind received, so the
 * binding and the layout share one view tree.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.cozyread.app.R;


public final class BookCardItemBinding implements ViewBinding {
  public final CardView rootView;

  public final AppCompatImageView bookCover;

  public final AppCompatTextView bookName;

  public final AppCompatTextView btnAddLibrary;

  public final AppCompatTextView tvTitle;

  /**
   * Stores the given views as they are, without null checks; bind is the path that guarantees each
   * one is non-null.
   */
  public BookCardItemBinding(CardView rootView, AppCompatImageView bookCover,
      AppCompatTextView bookName, AppCompatTextView btnAddLibrary,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.btnAddLibrary = btnAddLibrary;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a CardView, since the final cast throws ClassCastException otherwise.
   * When a lookup returns null, bind leaves the labeled block, resolves that id to its resource
   * name and throws NullPointerException. For example, a layout lacking book_name fails right
   * after book_cover succeeds, and the message names book_name.
   */
  public static BookCardItemBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.book_cover;
      AppCompatImageView bookCover = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_name;
      AppCompatTextView bookName = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.btn_add_library;
      AppCompatTextView btnAddLibrary = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (btnAddLibrary == null) {
        break missingId;
      }

      // The card found here is only checked for presence and is not kept, so a layout without it
      // still fails bind.
      id = R.id.cardView;
      CardView cardView = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new BookCardItemBinding((CardView) rootView, bookCover, bookName, btnAddLibrary,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
