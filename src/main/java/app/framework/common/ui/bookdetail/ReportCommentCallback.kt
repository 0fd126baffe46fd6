/*
 * Sends a report for the captured comment id, together with the chosen issue code, to the report
 * view model.
 */
package app.framework.common.ui.bookdetail

internal class ReportCommentCallback(private val bookFragment: BookDetailFragment, private val id: Int) : (Int) -> Unit {
    override fun invoke(issue: Int) {
        with(bookFragment) {
            reportBookViewModel().reportComment(id, issue)
        }
    }
}
