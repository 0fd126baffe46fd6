/*
 * Opens the comment dialog for this book with a ScoreSelectListener that routes value changes back
 * to the fragment, then logs a comment_new event with position "detail" to both analytics
 * trackers. bookId.toInt() throws on a non-numeric id.
 */
package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import group.deny.app.analytics.AnalyticsTracker

internal class BookDetailFragmentOnEpoxyItemClickClosure7(
    private val bookFragment: BookDetailFragment
) : () -> Unit {
    override fun invoke() {
        CommentDialogFragment.newInstance(bookFragment.bookId.toInt()).apply {
            callback =
                ScoreSelectListener(bookFragment)
        }.show(bookFragment.childFragmentManager, "CommentDialogFragment")
        AnalyticsTracker.mFbLogger.logEvent("comment_new", bundleOf("position" to "detail"))
        AnalyticsTracker.mAnalytics.logCommentNew()
    }
}
