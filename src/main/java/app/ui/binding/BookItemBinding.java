/*
 * Exposes the views of one book row: a cover, a title, class, serial status and latest-reading
 * labels, a read-now label and five icon-text actions. bind checks eleven children in a fixed
 * order and returns a binding only when every one is non-null. The first null stops the chain, and
 * the stored id is turned into a resource name for the NullPointerException. The constructor only
 * copies references, so every field points at a view inside the root given to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;

import elritix.io.component.widget.IconTextView;


public final class BookItemBinding implements ViewBinding {
    public final IconTextView catalog;
    public final TextView bookClass;
    public final ShapeableImageView cover;
    public final IconTextView delete;
    public final IconTextView detail;
    public final TextView latestReading;
    public final ConstraintLayout root;
    public final IconTextView moveOut;
    public final IconTextView moveTo;
    public final TextView serialStatus;
    public final TextView title;
    public final TextView readNow;

    /**
     * The five IconTextView actions come first, then the text and image views. Several parameters
     * share a type, so a swapped argument still compiles and silently binds the wrong view; keep
     * the call in bind in this exact order.
     */
    public BookItemBinding(
            ConstraintLayout rootView,
            IconTextView catalog,
            IconTextView delete,
            IconTextView detail,
            IconTextView moveOut,
            IconTextView moveTo,
            TextView bookClass,
            ShapeableImageView cover,
            TextView latestReading,
            TextView serialStatus,
            TextView title,
            TextView readNow) {
        this.root = rootView;
        this.catalog = catalog;
        this.delete = delete;
        this.detail = detail;
        this.moveOut = moveOut;
        this.moveTo = moveTo;
        this.bookClass = bookClass;
        this.cover = cover;
        this.latestReading = latestReading;
        this.serialStatus = serialStatus;
        this.title = title;
        this.readNow = readNow;
    }

    public static BookItemBinding bind(View rootView) {
        // id always equals the ID currently being tested. After a miss, for example at the cover,
        // it holds R.id.book_cover, and the message names that view.
        int id;
        id = R.id.action_book_catelog;
        IconTextView catalog = (IconTextView) ViewFinder.findChildViewById(R.id.action_book_catelog, rootView);
        if (catalog != null) {
            id = R.id.action_book_delete;
            IconTextView delete = (IconTextView) ViewFinder.findChildViewById(R.id.action_book_delete, rootView);
            if (delete != null) {
                id = R.id.action_book_detail;
                IconTextView detail = (IconTextView) ViewFinder.findChildViewById(R.id.action_book_detail, rootView);
                if (detail != null) {
                    id = R.id.action_book_move_out;
                    IconTextView moveOut = (IconTextView) ViewFinder.findChildViewById(R.id.action_book_move_out, rootView);
                    if (moveOut != null) {
                        id = R.id.action_book_move_to;
                        IconTextView moveTo = (IconTextView) ViewFinder.findChildViewById(R.id.action_book_move_to, rootView);
                        if (moveTo != null) {
                            id = R.id.book_class;
                            TextView bookClass = (TextView) ViewFinder.findChildViewById(R.id.book_class, rootView);
                            if (bookClass != null) {
                                id = R.id.book_cover;
                                ShapeableImageView cover = (ShapeableImageView) ViewFinder.findChildViewById(R.id.book_cover, rootView);
                                if (cover != null) {
                                    id = R.id.book_latest_reading;
                                    TextView latestReading = (TextView) ViewFinder.findChildViewById(R.id.book_latest_reading, rootView);
                                    if (latestReading != null) {
                                        id = R.id.book_serial_status;
                                        TextView serialStatus = (TextView) ViewFinder.findChildViewById(R.id.book_serial_status, rootView);
                                        if (serialStatus != null) {
                                            id = R.id.book_title;
                                            TextView title = (TextView) ViewFinder.findChildViewById(R.id.book_title, rootView);
                                            if (title != null) {
                                                id = R.id.read_now;
                                                TextView readNow = (TextView) ViewFinder.findChildViewById(R.id.read_now, rootView);
                                                if (readNow != null) {
                                                    // The root is cast to ConstraintLayout, which throws
                                                    // ClassCastException for any other root type. The
                                                    // arguments follow the constructor's parameter
                                                    // order, which matches the lookup order above.
                                                    return new BookItemBinding((ConstraintLayout) rootView, catalog, delete, detail, moveOut, moveTo, bookClass, cover, latestReading, serialStatus, title, readNow);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. If several children are missing, only the
        // first one in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
