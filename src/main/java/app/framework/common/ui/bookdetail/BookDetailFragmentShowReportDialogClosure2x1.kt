/*
 * Callback that reports a non-null string for the fragment's book through the report view model.
 */
package app.framework.common.ui.bookdetail

internal class BookDetailFragmentShowReportDialogClosure2x1(
    private val fragment: BookDetailFragment,
) : (String) -> Unit {

    override fun invoke(it: String) {
        fragment.reportViewModel.reportChapterIssues(fragment.bookId.toInt(), it)
    }
}
