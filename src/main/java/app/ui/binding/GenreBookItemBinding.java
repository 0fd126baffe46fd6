/*
 * Binds a genre book list item, exposing its cover, name, description, state label, score and flow
 * layout as typed fields. bind looks up six children in a fixed order, throws on the first missing
 * one, and otherwise calls the constructor. The constructor's parameters come in a different order
 * from the fields, so callers must follow its signature rather than the field list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class GenreBookItemBinding implements ViewBinding {

  @androidx.annotation.NonNull public final ConstraintLayout rootView;

  @androidx.annotation.NonNull public final AppCompatTextView bookScore;

  @androidx.annotation.NonNull public final ShapeableImageView genreItemBookCover;

  @androidx.annotation.NonNull public final TextView genreItemBookDesc;

  @androidx.annotation.NonNull public final TextView genreItemBookName;

  @androidx.annotation.NonNull public final LineLimitFlowLayout searchItemBookFl;

  @androidx.annotation.NonNull public final TextView searchItemBookState;

  /**
   * Parameters run desc, name, state, score, root, flow layout, cover. The first three share the
   * TextView type, so swapping any two of them still compiles but wires the wrong view into each
   * field.
   */
  public GenreBookItemBinding(
      @androidx.annotation.NonNull TextView genreItemBookDesc,
      @androidx.annotation.NonNull TextView genreItemBookName,
      @androidx.annotation.NonNull TextView searchItemBookState,
      @androidx.annotation.NonNull AppCompatTextView bookScore,
      @androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull LineLimitFlowLayout searchItemBookFl,
      @androidx.annotation.NonNull ShapeableImageView genreItemBookCover) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.genreItemBookCover = genreItemBookCover;
    this.genreItemBookDesc = genreItemBookDesc;
    this.genreItemBookName = genreItemBookName;
    this.searchItemBookFl = searchItemBookFl;
    this.searchItemBookState = searchItemBookState;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in alphabetical id order, so when several views are missing the message names the
   * first by that order. For example, book_score is reported before genre_item_book_cover.
   */
  @androidx.annotation.NonNull
  public static GenreBookItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.book_score;
      AppCompatTextView bookScore = ViewFinder.findChild(R.id.book_score, rootView);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.genre_item_book_cover;
      ShapeableImageView genreItemBookCover = ViewFinder.findChild(R.id.genre_item_book_cover, rootView);
      if (genreItemBookCover == null) {
        break missingId;
      }

      id = R.id.genre_item_book_desc;
      TextView genreItemBookDesc = ViewFinder.findChild(R.id.genre_item_book_desc, rootView);
      if (genreItemBookDesc == null) {
        break missingId;
      }

      id = R.id.genre_item_book_name;
      TextView genreItemBookName = ViewFinder.findChild(R.id.genre_item_book_name, rootView);
      if (genreItemBookName == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      LineLimitFlowLayout searchItemBookFl = ViewFinder.findChild(R.id.search_item_book_fl, rootView);
      if (searchItemBookFl == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView searchItemBookState = ViewFinder.findChild(R.id.search_item_book_state, rootView);
      if (searchItemBookState == null) {
        break missingId;
      }

      // Arguments are passed positionally to match the constructor's order. The root is cast to
      // ConstraintLayout only here, after every child is found.
      return new GenreBookItemBinding(genreItemBookDesc, genreItemBookName, searchItemBookState,
          bookScore, (ConstraintLayout) rootView, searchItemBookFl, genreItemBookCover);
    }
    // id holds the failed lookup's id, and getResourceName converts it into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
