/*
 * Gives typed access to the views of a message item layout with a ConstraintLayout root. These are
 * the item's title and description as FolderTextView, a hint, score and total-count texts, a book
 * cover and title, a creation time, and two "more" controls. bind checks thirteen ids under the
 * root in a fixed order and throws at the first one that is not found, so a layout missing any of
 * them never yields a partial binding. When every lookup succeeds, the found views and the cast
 * root go to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.FolderTextView;

import com.cozyread.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances are immutable holders: every field is final and is set once in the constructor.
 */
public final class MessageItemBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView actionMore;

    @NonNull
    public final AppCompatTextView bookScore;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final FolderTextView itemMessageDesc;

    @NonNull
    public final AppCompatTextView itemMessageHint;

    @NonNull
    public final FolderTextView itemMessageTitle;

    @NonNull
    public final ImageView messageBookCover;

    @NonNull
    public final TextView messageBookTitle;

    @NonNull
    public final TextView messageCreateTime;

    @NonNull
    public final TextView messageMore;

    @NonNull
    public final AppCompatTextView tvTotalPv;

    /**
     * The constructor takes the views in the same order as the fields and does no checking of its
     * own, relying on bind or the caller for non-null arguments.
     */
    public MessageItemBinding3(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView actionMore,
            @NonNull AppCompatTextView bookScore,
            @NonNull ConstraintLayout clContent,
            @NonNull FolderTextView itemMessageDesc,
            @NonNull AppCompatTextView itemMessageHint,
            @NonNull FolderTextView itemMessageTitle,
            @NonNull ImageView messageBookCover,
            @NonNull TextView messageBookTitle,
            @NonNull TextView messageCreateTime,
            @NonNull TextView messageMore,
            @NonNull AppCompatTextView tvTotalPv
    ) {
        this.rootView = rootView;
        this.actionMore = actionMore;
        this.bookScore = bookScore;
        this.clContent = clContent;
        this.itemMessageDesc = itemMessageDesc;
        this.itemMessageHint = itemMessageHint;
        this.itemMessageTitle = itemMessageTitle;
        this.messageBookCover = messageBookCover;
        this.messageBookTitle = messageBookTitle;
        this.messageCreateTime = messageCreateTime;
        this.messageMore = messageMore;
        this.tvTotalPv = tvTotalPv;
    }

    /**
     * Returns the stored ConstraintLayout widened to View, as the ViewBinding interface declares.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemBinding3 bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so at the break it still names the failing id. For
        // example, with action_more found but book_score missing, i is R.id.book_score when
        // control reaches the throw.
        int i = R.id.action_more;
        missingId: {
            ImageView actionMore = (ImageView) ViewFinder.findChildViewById(i, rootView);
            if (actionMore == null) {
                break missingId;
            }

            i = R.id.book_score;
            AppCompatTextView bookScore = (AppCompatTextView) ViewFinder.findChildViewById(i, rootView);
            if (bookScore == null) {
                break missingId;
            }

            i = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findChildViewById(i, rootView);
            if (clContent == null) {
                break missingId;
            }

            i = R.id.item_book_info;
            ConstraintLayout itemBookInfo = (ConstraintLayout) ViewFinder.findChildViewById(i, rootView);
            if (itemBookInfo == null) {
                break missingId;
            }

            i = R.id.item_message_book_cv;
            CardView itemMessageBookCv = (CardView) ViewFinder.findChildViewById(i, rootView);
            if (itemMessageBookCv == null) {
                break missingId;
            }

            // The title and description lookups are cast to FolderTextView. A view with those ids
            // of another class therefore fails with ClassCastException rather than the
            // missing-view exception.
            i = R.id.item_message_desc;
            FolderTextView itemMessageDesc = (FolderTextView) ViewFinder.findChildViewById(i, rootView);
            if (itemMessageDesc == null) {
                break missingId;
            }

            i = R.id.item_message_hint;
            AppCompatTextView itemMessageHint = (AppCompatTextView) ViewFinder.findChildViewById(i, rootView);
            if (itemMessageHint == null) {
                break missingId;
            }

            i = R.id.item_message_title;
            FolderTextView itemMessageTitle = (FolderTextView) ViewFinder.findChildViewById(i, rootView);
            if (itemMessageTitle == null) {
                break missingId;
            }

            i = R.id.message_book_cover;
            ImageView messageBookCover = (ImageView) ViewFinder.findChildViewById(i, rootView);
            if (messageBookCover == null) {
                break missingId;
            }

            i = R.id.message_book_title;
            TextView messageBookTitle = (TextView) ViewFinder.findChildViewById(i, rootView);
            if (messageBookTitle == null) {
                break missingId;
            }

            i = R.id.message_create_time;
            TextView messageCreateTime = (TextView) ViewFinder.findChildViewById(i, rootView);
            if (messageCreateTime == null) {
                break missingId;
            }

            i = R.id.message_more;
            TextView messageMore = (TextView) ViewFinder.findChildViewById(i, rootView);
            if (messageMore == null) {
                break missingId;
            }

            i = R.id.tv_total_pv;
            AppCompatTextView tvTotalPv = (AppCompatTextView) ViewFinder.findChildViewById(i, rootView);
            if (tvTotalPv == null) {
                break missingId;
            }

            // The root cast comes last, so a root of the wrong type is reported as
            // ClassCastException only after all thirteen ids were found.
            return new MessageItemBinding3((ConstraintLayout) rootView, actionMore, bookScore,
                    clContent, itemMessageDesc, itemMessageHint, itemMessageTitle, messageBookCover,
                    messageBookTitle, messageCreateTime, messageMore, tvTotalPv);
        }
        // The message joins the fixed prefix with getResourceName of the missing id, giving the
        // full resource name rather than the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
