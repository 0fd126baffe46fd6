/*
 * Binds one search-result book row. inflate builds the row from the search_item_book layout and
 * hands it to bind. bind requires six child views (score, cover, description, tag flow layout,
 * name and state) and stores every one. Callers can either inflate a fresh row or bind a view that
 * is already inflated. A missing child makes bind throw NullPointerException naming the first
 * absent id in lookup order.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class SearchItemBookBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView score;

    public final ShapeableImageView cover;

    public final TextView description;

    public final LineLimitFlowLayout tagsLayout;

    public final TextView name;

    public final TextView state;

    /**
     * The parameters come in a different order from the fields: description, name, state, score,
     * root, tags, cover. bind passes its locals in exactly this order, so reordering either side
     * would swap the three same-typed TextViews without a compile error.
     */
    public SearchItemBookBinding(TextView bookIntro, TextView bookName,
            TextView bookStatus, AppCompatTextView rate,
            ConstraintLayout rootView, LineLimitFlowLayout tags,
            ShapeableImageView thumb) {
        this.rootView = rootView;
        this.score = rate;
        this.cover = thumb;
        this.description = bookIntro;
        this.tagsLayout = tags;
        this.name = bookName;
        this.state = bookStatus;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the row gets no layout params derived from a parent and is not
     * attached anywhere.
     */
    public static SearchItemBookBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    public static SearchItemBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so inflate returns the row itself rather than the
      // parent. Attaching is then done explicitly, and parent must be non-null when attachToParent
      // is true.
      View root = inflater.inflate(R.layout.search_item_book, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static SearchItemBookBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.book_score;
            AppCompatTextView score = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (score == null) {
                break missingId;
            }

            id = R.id.search_item_book_cover;
            ShapeableImageView cover = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
            if (cover == null) {
                break missingId;
            }

            id = R.id.search_item_book_desc;
            TextView description = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (description == null) {
                break missingId;
            }

            id = R.id.search_item_book_fl;
            LineLimitFlowLayout tagsLayout = (LineLimitFlowLayout) ViewFinder.findChildViewById(id, rootView);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.search_item_book_name;
            TextView name = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (name == null) {
                break missingId;
            }

            id = R.id.search_item_book_state;
            TextView state = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (state == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all six lookups succeed.
            return new SearchItemBookBinding(description, name, state, score,
                    (ConstraintLayout) rootView, tagsLayout, cover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
