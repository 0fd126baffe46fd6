/*
 * Reports one comment with the issue chosen in the report dialog, maps the reply through a view
 * model closure and passes it to another.
 */
package app.framework.common.ui.comment

import resource.Resource

/** 举报问题选择 */
internal class CommentReportSelection(
    private val fragment: CommentFragment,
    private val commentId: Int
) : (Int) -> Unit {

    override fun invoke(content: Int) {
        with(fragment.viewModel) {
            // content is the selected issue value, sent unchanged along with the comment id.
            val request = reportRepository.reportComment(commentId, content)
            val mapped = request.map(CommentViewModelReportCommentDisposableClosure)
            // Errors become an error Resource, so the subscriber gets them instead of the stream
            // failing.
            val fallback = mapped.onErrorReturn { Resource.error(it) }
            disposables.add(
                fallback.subscribe(CommentViewModelReportCommentDisposableClosure3(this)::invoke)
            )

        }
    }
}
