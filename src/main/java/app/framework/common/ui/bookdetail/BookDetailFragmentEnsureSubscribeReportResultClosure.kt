/*
 * Turns a report result carrying a Message into a toast: success shows the message's desc, an
 * error shows text that StatusCodeConverter derives from the code and message, and other statuses
 * do nothing.
 */
package app.framework.common.ui.bookdetail

import app.model.Message
import resource.Resource
import resource.ResourceStatus
import errors.StatusCodeConverter
import com.google.android.play.core.assetpacks.ToastUtil

internal class BookDetailFragmentEnsureSubscribeReportResultClosure(private val bookFragment: BookDetailFragment) :
    (Resource<Message>) -> Unit {
    override fun invoke(res: Resource<Message>) {
        when (val status = res.status) {
            is ResourceStatus.Success -> {
                // A null data or desc is passed through to the toast helper as null.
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
