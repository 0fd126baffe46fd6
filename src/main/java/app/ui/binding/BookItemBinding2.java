/*
 * Binds a ConstraintLayout-rooted item layout showing a book's cover, name, description, score,
 * category flow and state text. bind resolves seven children in a fixed order. Each assignment to
 * id comes just before its lookup, so a null result can be reported by name. After the last lookup
 * succeeds, bind passes the views and the cast root to the constructor. Fields are public and
 * final, so callers reach the views directly and cannot reassign them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class BookItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookAddText;

  @NonNull
  public final LineLimitFlowLayout homeItemBookCategory;

  @NonNull
  public final ShapeableImageView homeItemBookCover;

  @NonNull
  public final TextView homeItemBookDesc;

  @NonNull
  public final TextView homeItemBookName;

  @NonNull
  public final AppCompatTextView homeItemBookScore;

  @NonNull
  public final TextView searchItemBookState;

  /**
   * Stores the views as given without checks. The parameter order matches the field order here,
   * and bind relies on that when it passes arguments by position.
   */
  public BookItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView bookAddText,
      @NonNull LineLimitFlowLayout homeItemBookCategory,
      @NonNull ShapeableImageView homeItemBookCover, @NonNull TextView homeItemBookDesc,
      @NonNull TextView homeItemBookName, @NonNull AppCompatTextView homeItemBookScore,
      @NonNull TextView searchItemBookState) {
    this.rootView = rootView;
    this.bookAddText = bookAddText;
    this.homeItemBookCategory = homeItemBookCategory;
    this.homeItemBookCover = homeItemBookCover;
    this.homeItemBookDesc = homeItemBookDesc;
    this.homeItemBookName = homeItemBookName;
    this.homeItemBookScore = homeItemBookScore;
    this.searchItemBookState = searchItemBookState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be the layout's top ConstraintLayout, since the cast at the end throws
   * ClassCastException for any other view type.
   */
  @NonNull
  public static BookItemBinding2 bind(@NonNull View rootView) {
    // Looks up each required child by id and fails on the first one missing.
    int id;
    // A null from any lookup breaks out with id naming that child. For instance, if the score view
    // is absent, id is R.id.home_item_book_score and the exception names it.
    missingId: {
      id = R.id.book_add_text;
      TextView bookAddText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bookAddText == null) {
        break missingId;
      }

      id = R.id.home_item_book_category;
      // This child is cast to LineLimitFlowLayout, so a view of another class under this id fails
      // with ClassCastException rather than the missing-view message.
      LineLimitFlowLayout homeItemBookCategory =
          (LineLimitFlowLayout) ViewFinder.findChildViewById(id, rootView);
      if (homeItemBookCategory == null) {
        break missingId;
      }

      id = R.id.home_item_book_cover;
      ShapeableImageView homeItemBookCover = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (homeItemBookCover == null) {
        break missingId;
      }

      id = R.id.home_item_book_desc;
      TextView homeItemBookDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (homeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.home_item_book_name;
      TextView homeItemBookName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (homeItemBookName == null) {
        break missingId;
      }

      id = R.id.home_item_book_score;
      AppCompatTextView homeItemBookScore = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (homeItemBookScore == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView searchItemBookState = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (searchItemBookState == null) {
        break missingId;
      }

      return new BookItemBinding2((ConstraintLayout) rootView, bookAddText, homeItemBookCategory,
          homeItemBookCover, homeItemBookDesc, homeItemBookName, homeItemBookScore,
          searchItemBookState);
    }
    // Only a break reaches here, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
