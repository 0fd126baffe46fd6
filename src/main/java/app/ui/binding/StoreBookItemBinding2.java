/*
 * Binds a store book row on a ConstraintLayout root: score, description and name
 * AppCompatTextViews, a ShapeableImageView cover and a LineLimitFlowLayout of tags. bind checks
 * six ids in order, starting with a Guideline it requires but does not keep. On the first null
 * lookup it throws NullPointerException carrying that id's resource name. Otherwise all five child
 * fields are set.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class StoreBookItemBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView score;

  public final LineLimitFlowLayout tagFlow;

  public final ShapeableImageView cover;

  public final AppCompatTextView desc;

  public final AppCompatTextView name;

  public StoreBookItemBinding2(ConstraintLayout rootView,
      AppCompatTextView score, LineLimitFlowLayout tagFlow,
      ShapeableImageView cover, AppCompatTextView desc,
      AppCompatTextView name) {
    this.rootView = rootView;
    this.score = score;
    this.tagFlow = tagFlow;
    this.cover = cover;
    this.desc = desc;
    this.name = name;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static StoreBookItemBinding2 bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      // The Guideline has no field; its lookup only makes bind fail when it is absent.
      id = R.id._book_item_4_guideline;
      Guideline Guideline = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (Guideline == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView score = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (score == null) {
        break missingId;
      }

      // The tag flow is found under ranking_item_book_fl, the same id name RankingBookItemBinding3
      // uses for its tag flow.
      id = R.id.ranking_item_book_fl;
      LineLimitFlowLayout tagFlow = (LineLimitFlowLayout) ViewFinder.findChildViewById(id, rootView);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView cover = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      // desc and name are cast to AppCompatTextView here, so a view at these ids that is not an
      // AppCompatTextView throws ClassCastException.
      AppCompatTextView desc = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      AppCompatTextView name = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's top view is not a ConstraintLayout.
      return new StoreBookItemBinding2((ConstraintLayout) rootView, score, tagFlow, cover, desc,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
