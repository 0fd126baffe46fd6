/*
 * Holds typed references to the views of a book-detail layout whose root is a CoordinatorLayout,
 * so callers reach them without further lookups. The static bind method looks up required children
 * by id in a fixed order and stops at the first one it cannot find. If all are found it builds an
 * instance from them; otherwise it throws a NullPointerException naming the missing id. The
 * constructor only stores its arguments, and getRoot hands back the stored root, so an instance is
 * only as complete as what bind or a direct caller supplied.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;


public final class BookDetailBinding implements ViewBinding {
  /**
   * Root of the bound layout; bind obtains it by casting the view it was given, and getRoot
   * returns it.
   */
  public final CoordinatorLayout rootView;

  public final ConstraintLayout addComment;

  public final ShapeableImageView bookImage;

  public final TextView bookTitle;

  public final ConstraintLayout clBookInfo;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final ScrollChildSwipeRefreshLayout commentListRefresh;

  public final RecyclerView commentListRv;

  public final StatusLayout commentListState;

  public final AppCompatTextView commentsSize;

  public final TextView rightSelect;

  public final ImageView rightSelectIc;

  public final TextView score;

  public final LinearLayout sortRightLl;

  public final Toolbar toolbar;

  /**
   * Filled from a lookup whose id comes from a library's R class rather than the app's own, so the
   * layout must give its app bar that library-declared id.
   */
  public final AppBarLayout topPanel;

  public final TextView tvScore;

  /**
   * Stores each argument as given with no null checks; bind only ever passes non-null views, but a
   * caller using this constructor directly gets no such guarantee.
   */
  public BookDetailBinding(CoordinatorLayout rootView,
      ConstraintLayout addComment, ShapeableImageView bookImage,
      TextView bookTitle, ConstraintLayout clBookInfo,
      CollapsingToolbarLayout collapsingToolbarLayout,
      ScrollChildSwipeRefreshLayout commentListRefresh, RecyclerView commentListRv,
      StatusLayout commentListState, AppCompatTextView commentsSize,
      TextView rightSelect, ImageView rightSelectIc, TextView score,
      LinearLayout sortRightLl, Toolbar toolbar, AppBarLayout topPanel,
      TextView tvScore) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.bookImage = bookImage;
    this.bookTitle = bookTitle;
    this.clBookInfo = clBookInfo;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.commentListRefresh = commentListRefresh;
    this.commentListRv = commentListRv;
    this.commentListState = commentListState;
    this.commentsSize = commentsSize;
    this.rightSelect = rightSelect;
    this.rightSelectIc = rightSelectIc;
    this.score = score;
    this.sortRightLl = sortRightLl;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.tvScore = tvScore;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout holding all seventeen looked-up ids, which
   * are the sixteen stored views plus the hint view.
   */
  public static BookDetailBinding bind(View rootView) {
    // Holds the id of the current lookup; after a break it still names the view that was not
    // found, which is what the error message reports.
    int id;
    // Any break jumps past the return straight to the throw below, so the first missing view ends
    // binding and later ids are never looked up.
    missingId: {
      id = R.id.add_comment;
      // Each result is cast to its field type, so a view with the right id but an incompatible
      // class fails here with ClassCastException rather than with the NullPointerException below.
      ConstraintLayout addComment = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.book_image;
      ShapeableImageView bookImage = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.cl_book_info;
      ConstraintLayout clBookInfo = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBookInfo == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewFinder.findChildViewById(id, rootView);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.comment_list_refresh;
      ScrollChildSwipeRefreshLayout commentListRefresh = (ScrollChildSwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (commentListRefresh == null) {
        break missingId;
      }

      id = R.id.comment_list_rv;
      RecyclerView commentListRv = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (commentListRv == null) {
        break missingId;
      }

      id = R.id.comment_list_state;
      StatusLayout commentListState = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (commentListState == null) {
        break missingId;
      }

      id = R.id.comments_size;
      AppCompatTextView commentsSize = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (commentsSize == null) {
        break missingId;
      }

      // The hint view must be present for bind to succeed, but the constructor takes no parameter
      // for it, so the binding keeps no reference to it.
      id = R.id.hint;
      AppCompatTextView hint = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (hint == null) {
        break missingId;
      }

      id = R.id.right_select;
      TextView rightSelect = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (rightSelect == null) {
        break missingId;
      }

      id = R.id.right_select_ic;
      ImageView rightSelectIc = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (rightSelectIc == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (score == null) {
        break missingId;
      }

      id = R.id.sort_right_ll;
      LinearLayout sortRightLl = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (sortRightLl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvScore == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the root cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      return new BookDetailBinding((CoordinatorLayout) rootView, addComment, bookImage, bookTitle,
          clBookInfo, collapsingToolbarLayout, commentListRefresh, commentListRv, commentListState,
          commentsSize, rightSelect, rightSelectIc, score, sortRightLl, toolbar, topPanel, tvScore);
    }
    // getResourceName returns the full name in the form <package>:id/<entry>; for example, if
    // book_title is absent, id still equals R.id.book_title and the message ends with
    // id/book_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
