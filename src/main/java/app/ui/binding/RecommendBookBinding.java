/*
 * Binds a recommended-book card. bind checks nine IDs under the ConstraintLayout root, including
 * two constraint barriers that must exist but are not kept, and builds the binding from the other
 * seven views. Its lookups go through ViewFinder rather than the ViewLookup helper used by the
 * other bindings in this package. Field names are shorter than the resource IDs, so
 * recommend_book_category lands in category and recommend_book_name in name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.bookdetail.StarView;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;

import group.deny.reader.widget.PlainTextView;

public final class RecommendBookBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView category;

    @NonNull
    public final LinearLayout chapter;

    @NonNull
    public final PlainTextView chapterContent;

    @NonNull
    public final TextView chapterTitle;

    @NonNull
    public final TextView name;

    @NonNull
    public final ShapeableImageView recommendBookCover;

    @NonNull
    public final StarView recommendBookRating;

    /**
     * In this parameter list the cover comes before name, while the fields are declared the other
     * way round. Callers pass arguments by position, so they must match the order here, not the
     * field order.
     */
    public RecommendBookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView category,
            @NonNull LinearLayout chapter, @NonNull PlainTextView chapterContent, @NonNull TextView chapterTitle,
            @NonNull ShapeableImageView recommendBookCover, @NonNull TextView name,
            @NonNull StarView recommendBookRating) {
        this.rootView = rootView;
        this.category = category;
        this.chapter = chapter;
        this.chapterContent = chapterContent;
        this.chapterTitle = chapterTitle;
        this.recommendBookCover = recommendBookCover;
        this.name = name;
        this.recommendBookRating = recommendBookRating;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendBookBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Barriers are checked like any widget, so a layout without recommend_book_barrier fails
        // here before any visible child is looked up.
        missingId: {
            id = R.id.recommend_book_barrier;
            Barrier recommendBookBarrier = (Barrier) ViewFinder.findChildViewById(id, rootView);
            if (recommendBookBarrier == null) {
                break missingId;
            }

            id = R.id.recommend_book_category;
            TextView recommendBookCategory = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (recommendBookCategory == null) {
                break missingId;
            }

            id = R.id.recommend_book_chapter;
            LinearLayout recommendBookChapter = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (recommendBookChapter == null) {
                break missingId;
            }

            id = R.id.recommend_book_chapter_content;
            // PlainTextView and StarView come from packages outside androidx; the casts need the
            // layout to declare exactly those classes or subclasses of them.
            PlainTextView recommendBookChapterContent = (PlainTextView) ViewFinder.findChildViewById(id, rootView);
            if (recommendBookChapterContent == null) {
                break missingId;
            }

            id = R.id.recommend_book_chapter_title;
            TextView recommendBookChapterTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (recommendBookChapterTitle == null) {
                break missingId;
            }

            id = R.id.recommend_book_cover;
            ShapeableImageView recommendBookCover = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
            if (recommendBookCover == null) {
                break missingId;
            }

            // The second barrier is also verified and then discarded.
            id = R.id.recommend_book_cover_barrier;
            Barrier recommendBookCoverBarrier = (Barrier) ViewFinder.findChildViewById(id, rootView);
            if (recommendBookCoverBarrier == null) {
                break missingId;
            }

            id = R.id.recommend_book_name;
            TextView recommendBookName = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (recommendBookName == null) {
                break missingId;
            }

            id = R.id.recommend_book_rating;
            StarView recommendBookRating = (StarView) ViewFinder.findChildViewById(id, rootView);
            if (recommendBookRating == null) {
                break missingId;
            }

            // The locals are passed in the constructor's order: category, chapter, chapter
            // content, chapter title, cover, name, rating.
            return new RecommendBookBinding((ConstraintLayout) rootView, recommendBookCategory, recommendBookChapter,
                    recommendBookChapterContent, recommendBookChapterTitle, recommendBookCover, recommendBookName,
                    recommendBookRating);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
