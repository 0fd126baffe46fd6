/*
 * Turns an inflated book-detail description layout into typed references. bind looks up four child
 * views by id, keeps the description text and the arrow image as fields, and wraps the root as a
 * ConstraintLayout. The inner ConstraintLayout and the title TextView are not stored, but they
 * must still exist, so bind fails when the layout lacks any of the four. The binding does not
 * change once built, and getRoot returns the same view that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.FolderTextView;

import com.cozyread.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookDetailDescBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FolderTextView description;

    public final ImageView arrow;

    public BookDetailDescBinding(ConstraintLayout rootView,
            FolderTextView bookDetailDesc, ImageView bookDetailDescArrow) {
        this.rootView = rootView;
        this.description = bookDetailDesc;
        this.arrow = bookDetailDescArrow;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static BookDetailDescBinding bind(View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so a break out of this labeled block
        // leaves id holding the first missing view in lookup order. For example, if the arrow is
        // absent, the message names book_detail_desc_arrow, and later ids are never checked.
        missingId: {
            id = R.id.book_detail_desc;
            FolderTextView bookDetailDesc = (FolderTextView) ViewFinder.findChildViewById(id, rootView);
            if (bookDetailDesc == null) {
                break missingId;
            }

            id = R.id.book_detail_desc_arrow;
            ImageView bookDetailDescArrow = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (bookDetailDescArrow == null) {
                break missingId;
            }

            id = R.id.book_detail_desc_ctl;
            ConstraintLayout bookDetailDescCtl = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (bookDetailDescCtl == null) {
                break missingId;
            }

            id = R.id.book_detail_desc_title;
            TextView bookDetailDescTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (bookDetailDescTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind receives a view that is not a
            // ConstraintLayout, and this happens only after all four lookups succeed.
            return new BookDetailDescBinding((ConstraintLayout) rootView, bookDetailDesc,
                    bookDetailDescArrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
