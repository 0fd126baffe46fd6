/*
 * Holds typed references to a coupon-end card layout. bind looks up a cover image and three text
 * views under the given root. Only when all four are found does it build a binding whose root is
 * that view cast to CardView. The first lookup that returns null stops the sequence, and bind then
 * throws a NullPointerException naming that view's resource. All fields are final and set once by
 * the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class CouponEndBinding implements ViewBinding {
    public final CardView rootView;

    public final ShapeableImageView bookCover;

    public final AppCompatTextView bookName;

    public final AppCompatTextView button;

    public final AppCompatTextView gems;

    public CouponEndBinding(CardView rootView,
            ShapeableImageView bookCover, AppCompatTextView bookName,
            AppCompatTextView button, AppCompatTextView gems) {
        this.rootView = rootView;
        this.bookCover = bookCover;
        this.bookName = bookName;
        this.button = button;
        this.gems = gems;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static CouponEndBinding bind(View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it names the view that failed.
        // Lookups run in the order cover, name, button, gems, so a layout missing both name and
        // gems reports only name.
        missingId: {
            id = R.id.end_coupon_book_cover;
            ShapeableImageView bookCover = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.end_coupon_book_name;
            AppCompatTextView bookName = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.end_coupon_button;
            AppCompatTextView button = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (button == null) {
                break missingId;
            }

            id = R.id.end_coupon_gems;
            AppCompatTextView gems = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (gems == null) {
                break missingId;
            }

            // The CardView cast happens last, so a root of another type raises ClassCastException
            // only after every child has been found.
            return new CouponEndBinding((CardView) rootView, bookCover, bookName, button, gems);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
