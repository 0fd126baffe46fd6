/*
 * Binds an end-of-book layout whose root must be a ConstraintLayout. bind checks four child IDs,
 * keeps the three image views, and passes them with the root to the constructor. A missing child
 * stops the checks at that point and raises a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class EndBookBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView endBookSendGift;

    @NonNull
    public final AppCompatImageView endBookShare;

    @NonNull
    public final AppCompatImageView endBookVote;

    public EndBookBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView endBookSendGift,
            @NonNull AppCompatImageView endBookShare, @NonNull AppCompatImageView endBookVote) {
        this.rootView = rootView;
        this.endBookSendGift = endBookSendGift;
        this.endBookShare = endBookShare;
        this.endBookVote = endBookVote;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EndBookBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by name.
        int id;
        // A break out of this labeled block skips the return below, so control reaches the throw
        // with id still holding the ID that failed.
        missingId: {
            // The text view must exist for bind to succeed, but it is not stored and the binding
            // has no field for it.
            id = R.id.end_book_gift_tv;
            AppCompatTextView endBookGiftTv = (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
            if (endBookGiftTv == null) {
                break missingId;
            }

            id = R.id.end_book_send_gift;
            AppCompatImageView endBookSendGift = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
            if (endBookSendGift == null) {
                break missingId;
            }

            id = R.id.end_book_share;
            AppCompatImageView endBookShare = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
            if (endBookShare == null) {
                break missingId;
            }

            id = R.id.end_book_vote;
            AppCompatImageView endBookVote = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
            if (endBookVote == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given root is not a ConstraintLayout,
            // even if all four children were found.
            return new EndBookBinding((ConstraintLayout) rootView, endBookSendGift, endBookShare, endBookVote);
        }
        // getResourceName gives a name of the form package:id/end_book_vote, which becomes the end
        // of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
