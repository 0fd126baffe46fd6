/*
 * Binds a store book entry on a ConstraintLayout root: score, tag, category name, description and
 * name text views plus a ShapeableImageView cover. bind checks seven ids in order, beginning with
 * a Guideline that must be present but is not kept, and stores the other six. The first id that
 * resolves to null ends the lookups and is turned into a NullPointerException message. Otherwise
 * the binding returns with every field set.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class StoreBookDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView score;

  public final TextView tag;

  public final TextView categoryName;

  public final ShapeableImageView cover;

  public final TextView desc;

  public final TextView name;

  /**
   * Stores references only; bind is what guarantees that none of them is null.
   */
  public StoreBookDetailBinding(ConstraintLayout rootView,
      AppCompatTextView score, TextView tag, TextView categoryName,
      ShapeableImageView cover, TextView desc, TextView name) {
    this.rootView = rootView;
    this.score = score;
    this.tag = tag;
    this.categoryName = categoryName;
    this.cover = cover;
    this.desc = desc;
    this.name = name;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static StoreBookDetailBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      // A Guideline is a ConstraintLayout helper that draws nothing; it is required here but not
      // stored.
      id = R.id._book_item_2_guideline;
      Guideline Guideline = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (Guideline == null) {
        break missingId;
      }

      // score and tag use ids starting with book_, while the remaining four use ids starting with
      // store_item_book_.
      id = R.id.book_score;
      AppCompatTextView score = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (score == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView tag = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tag == null) {
        break missingId;
      }

      id = R.id.store_item_book_category_name;
      TextView categoryName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView cover = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView desc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView name = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the entry's top view is not a ConstraintLayout.
      return new StoreBookDetailBinding((ConstraintLayout) rootView, score, tag, categoryName, cover,
          desc, name);
    }
    // The resource name comes from the id last assigned, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
