package app.framework.common.ui.comment

import app.framework.common.ThrowableConsumer
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import io.reactivex.internal.operators.single.k_2
import k0.ErrorFallback

/** 举报问题选择 */
internal class CommentReportSelection(
    private val fragment: CommentFragment,
    private val commentId: Int
) : (Int) -> Unit {

    /**
     * content is the selected report reason code and is sent with the comment id.
     */
    override fun invoke(content: Int) {
        with(fragment.viewModel) {
            val request = reportRepository.reportComment(commentId, content)
            val mapped = j_2(request, FunctionWrapper(CommentViewModelReportCommentDisposableClosure))
            val fallback = k_2(mapped, ErrorFallback(2), null)
            // Registered in disposables; the result is handled by the view model's closure, not by
            // this fragment.
            disposables.add(
                d_2(fallback, ThrowableConsumer(9, CommentViewModelReportCommentDisposableClosure3(this))).i()
            )
        }
    }
}
