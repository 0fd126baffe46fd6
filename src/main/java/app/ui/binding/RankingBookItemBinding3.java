/*
 * Binds a ranking list row on a ConstraintLayout root: rank, score, sort and title text, a cover
 * image and a LineLimitFlowLayout of tags. bind checks seven ids in order and keeps six of them;
 * the CardView between rank and tag flow must exist but is not stored. The first missing id ends
 * the lookups, and its resource name goes into a NullPointerException. Callers therefore get
 * either every field non-null or no binding at all.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.cozyread.app.R;


public final class RankingBookItemBinding3 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView rank;

  public final LineLimitFlowLayout tagFlow;

  public final ImageView cover;

  public final AppCompatTextView score;

  public final TextView sort;

  public final TextView title;

  public RankingBookItemBinding3(ConstraintLayout rootView, TextView rank,
      LineLimitFlowLayout tagFlow, ImageView cover,
      AppCompatTextView score, TextView sort, TextView title) {
    this.rootView = rootView;
    this.rank = rank;
    this.tagFlow = tagFlow;
    this.cover = cover;
    this.score = score;
    this.sort = sort;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Example: if ranking_item_book_score is absent, the rank, card, tag flow and cover lookups
   * succeed first. The break then fires with id still holding the score id, and the message names
   * it.
   */
  public static RankingBookItemBinding3 bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.item_ranking_book_rank;
      TextView rank = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (rank == null) {
        break missingId;
      }

      // This card is required only for presence and has no field, so code that needs it must look
      // it up itself.
      id = R.id.ranking_item_book_cv;
      CardView rankingItemBookCv = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (rankingItemBookCv == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_fl;
      LineLimitFlowLayout tagFlow = (LineLimitFlowLayout) ViewFinder.findChildViewById(id, rootView);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_iv;
      ImageView cover = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_score;
      AppCompatTextView score = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (score == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_sort;
      TextView sort = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (sort == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_title;
      TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a ConstraintLayout.
      return new RankingBookItemBinding3((ConstraintLayout) rootView, rank, tagFlow, cover, score,
          sort, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
