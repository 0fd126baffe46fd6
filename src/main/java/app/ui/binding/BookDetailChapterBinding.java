/*
 * Wraps a book-detail chapter row so its latest-chapter text view can be reached as a field. bind
 * casts the root first, then requires two child ids, and keeps only the first of them alongside
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class BookDetailChapterBinding implements ViewBinding {

  @androidx.annotation.NonNull public final ConstraintLayout rootView;

  @androidx.annotation.NonNull public final TextView bookDetailLatestChapter;

  public BookDetailChapterBinding(
      @androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView bookDetailLatestChapter) {
    this.rootView = rootView;
    this.bookDetailLatestChapter = bookDetailLatestChapter;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The cast to ConstraintLayout happens before any lookup. A root of another type therefore fails
   * with ClassCastException even when children are also missing.
   */
  @androidx.annotation.NonNull
  public static BookDetailChapterBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.book_detail_latest_chapter;
      TextView bookDetailLatestChapter = ViewFinder.findChild(R.id.book_detail_latest_chapter, rootView);
      if (bookDetailLatestChapter == null) {
        break missingId;
      }

      // detail_index_title_tv must exist for bind to succeed, but its reference is dropped after
      // this check.
      id = R.id.detail_index_title_tv;
      TextView detailIndexTitleTv = ViewFinder.findChild(R.id.detail_index_title_tv, rootView);
      if (detailIndexTitleTv == null) {
        break missingId;
      }

      return new BookDetailChapterBinding(root, bookDetailLatestChapter);
    }
    // id holds the value assigned just before the break, so when both views are missing the
    // message names book_detail_latest_chapter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
