/*
 * Turns a comment-report result into a toast. Success shows the desc text from the returned data,
 * an error shows a message built by StatusCodeConverter from the status message and code, and any
 * other status, such as loading, is ignored.
 */
package app.framework.common.ui.bookdetail

import app.model.ComplaintChapter
import resource.Resource
import resource.ResourceStatus
import errors.StatusCodeConverter
import com.google.android.play.core.assetpacks.ToastUtil

internal class BookDetailFragmentEnsureSubscribeReportCommentResultClosure(
    private val bookFragment: BookDetailFragment
) : (Resource<ComplaintChapter>) -> Unit {
    override fun invoke(res: Resource<ComplaintChapter>) {
        when (val status = res.status) {
            is ResourceStatus.Success -> {
                // If data or its desc is null, null is what reaches the toast helper.
                ToastUtil.show(bookFragment.requireContext(), res.data?.desc)
            }

            is ResourceStatus.Error -> {
                val context = bookFragment.requireContext()
                ToastUtil.show(bookFragment.context, StatusCodeConverter.getErrorMessage(context, status.message, status.code))
            }

            else -> {}
        }
    }
}
