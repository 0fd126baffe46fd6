/*
 * Callback that sends a report string for this book to the report view model.
 */
package app.framework.common.ui.bookdetail

internal class BookDetailFragmentShowReportDialogClosure(
    private val fragment: BookDetailFragment,
) : (String?) -> Unit {

    override fun invoke(it: String?) {
        // A null string returns early, so no report is sent.
        fragment.reportViewModel.reportChapterIssues(fragment.bookId.toInt(), it ?: return)

    }
}
