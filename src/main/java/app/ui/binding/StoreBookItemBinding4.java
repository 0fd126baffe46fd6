/*
 * Gives typed access to an item view: a ConstraintLayout root with a ShapeableImageView and five
 * text views. bind first requires a Guideline, which only positions other views and is not kept.
 * It then resolves the six exposed views in order and throws a NullPointerException naming the
 * first id it cannot find.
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


public final class StoreBookItemBinding4 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView bookScore;

    public final TextView bookTag;

    public final TextView categoryName;

    public final ShapeableImageView bookCover;

    public final TextView bookDesc;

    public final TextView bookName;

    public StoreBookItemBinding4(ConstraintLayout rootView, AppCompatTextView bookScore,
            TextView bookTag, TextView categoryName, ShapeableImageView bookCover, TextView bookDesc,
            TextView bookName) {
        this.rootView = rootView;
        this.bookScore = bookScore;
        this.bookTag = bookTag;
        this.categoryName = categoryName;
        this.bookCover = bookCover;
        this.bookDesc = bookDesc;
        this.bookName = bookName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static StoreBookItemBinding4 bind(View view) {
        int id;
        // The guideline's id starts with an underscore; it is checked first, so a layout without
        // it fails before any other view is searched for.
        id = R.id._book_item_2_guideline;
        Guideline bookItem2Guideline = (Guideline) ViewFinder.findChildViewById(id, view);
        if (bookItem2Guideline != null) {
            id = R.id.book_score;
            AppCompatTextView bookScore = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
            if (bookScore != null) {
                id = R.id.book_tag;
                TextView bookTag = (TextView) ViewFinder.findChildViewById(id, view);
                if (bookTag != null) {
                    // From here on the ids carry a store_item_book_ prefix that the field names
                    // drop, while book_score and book_tag keep their plain names.
                    id = R.id.store_item_book_category_name;
                    TextView categoryName = (TextView) ViewFinder.findChildViewById(id, view);
                    if (categoryName != null) {
                        id = R.id.store_item_book_cover;
                        ShapeableImageView bookCover = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
                        if (bookCover != null) {
                            id = R.id.store_item_book_desc;
                            TextView bookDesc = (TextView) ViewFinder.findChildViewById(id, view);
                            if (bookDesc != null) {
                                id = R.id.store_item_book_name;
                                TextView bookName = (TextView) ViewFinder.findChildViewById(id, view);
                                if (bookName != null) {
                                    // The constructor order matches the lookup order; the
                                    // guideline is the only found view not passed on.
                                    return new StoreBookItemBinding4((ConstraintLayout) view, bookScore, bookTag, categoryName, bookCover, bookDesc, bookName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the cover is missing, the four earlier checks pass, id is
        // R.id.store_item_book_cover, and the message names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
