/*
 * Binds a search result row with a ConstraintLayout root and six children. inflate builds the row
 * from the search_book_item2 layout and then calls bind, which checks each child ID and builds the
 * binding. Every checked view is kept as a field. The constructor takes its arguments in a
 * different order from the field declarations, and bind follows the constructor's order.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class SearchBookItemBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView bookScore;

    @NonNull
    public final ShapeableImageView searchItemBookCover;

    @NonNull
    public final LineLimitFlowLayout searchItemBookFl;

    @NonNull
    public final TextView searchItemBookIntro;

    @NonNull
    public final TextView searchItemBookName;

    @NonNull
    public final TextView searchItemBookState;

    /**
     * The root sits in the middle of this parameter list, after the three TextViews and the score.
     * Arguments passed in field order would fail to compile only where the types differ, so the
     * three TextViews could be swapped without any error.
     */
    public SearchBookItemBinding2(@NonNull TextView searchItemBookIntro, @NonNull TextView searchItemBookName,
            @NonNull TextView searchItemBookState, @NonNull AppCompatTextView bookScore,
            @NonNull ConstraintLayout rootView, @NonNull LineLimitFlowLayout searchItemBookFl,
            @NonNull ShapeableImageView searchItemBookCover) {
        this.rootView = rootView;
        this.bookScore = bookScore;
        this.searchItemBookCover = searchItemBookCover;
        this.searchItemBookFl = searchItemBookFl;
        this.searchItemBookIntro = searchItemBookIntro;
        this.searchItemBookName = searchItemBookName;
        this.searchItemBookState = searchItemBookState;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater ignores the
     * root's layout_ attributes, so the caller has to set layout params when it adds the row
     * somewhere.
     */
    public static SearchBookItemBinding2 inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    public static SearchBookItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is passed so the inflater can build layout params from it, but attaching is
      // always turned off here. When the caller asks for it, the attach is done by hand on the
      // next line.
      View root = inflater.inflate(R.layout.search_book_item2, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // bind runs after any attach, so a missing child throws only after the row has already been
      // added to parent.
      return bind(root);
    }

    @NonNull
    public static SearchBookItemBinding2 bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.book_score;
            AppCompatTextView bookScore = (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
            if (bookScore == null) {
                break missingId;
            }

            id = R.id.search_item_book_cover;
            ShapeableImageView searchItemBookCover = (ShapeableImageView) ViewLookup.findChildViewById(id, rootView);
            if (searchItemBookCover == null) {
                break missingId;
            }

            id = R.id.search_item_book_fl;
            LineLimitFlowLayout searchItemBookFl = (LineLimitFlowLayout) ViewLookup.findChildViewById(id, rootView);
            if (searchItemBookFl == null) {
                break missingId;
            }

            id = R.id.search_item_book_intro;
            TextView searchItemBookIntro = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (searchItemBookIntro == null) {
                break missingId;
            }

            id = R.id.search_item_book_name;
            TextView searchItemBookName = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (searchItemBookName == null) {
                break missingId;
            }

            id = R.id.search_item_book_state;
            TextView searchItemBookState = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (searchItemBookState == null) {
                break missingId;
            }

            return new SearchBookItemBinding2(searchItemBookIntro, searchItemBookName, searchItemBookState,
                    bookScore, (ConstraintLayout) rootView, searchItemBookFl, searchItemBookCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
